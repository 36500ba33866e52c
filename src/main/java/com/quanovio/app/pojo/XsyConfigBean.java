/*
 * Maps the remote app-config JSON onto plain fields, read through getters, with no logic or
 * defaults of its own. A key missing from the JSON leaves its String null and its int 0, so an
 * absent switch reads the same as an explicit 0.
 */
package com.quanovio.app.pojo;

/**
 * The remote app config (static/common/config.json), kept raw under the preference xsy_config.
 */
public class XsyConfigBean {

    /**
     * App ids the login SDKs are set up with. Each is null when the key is absent.
     */
    public String wx_open_appid;
    public String qq_open_appid_android;
    /**
     * The IM settings come as separate strings, so imPort needs parsing before it can be used as a
     * port number.
     */
    public String imUrl;
    public String imPort;
    public String allImUrl;
    public String imUpload;
    public String im_appid;
    /**
     * Bounds on short-video length. Both default to 0 when absent, so a max of 0 cannot be told
     * apart from a missing value.
     */
    public int short_video_time_min;
    public int short_video_time_max;
    /**
     * Key and URL pairs for the live and short-video SDK licences, kept exactly as sent.
     */
    public String live_video_licensekey;
    public String live_video_licenseurl;
    public String short_video_licensekey;
    public String short_video_licenseurl;
    public int area_version;
    /**
     * These int switches are kept as sent; callers decide what each value means.
     */
    public int elect_voucher;
    public int is_enable_mmverify;
    public int app_login_qq;
    public int app_login_wx;
    public int phone_number;
    public String logo_mobile;
    public String copyright;

    public String getWx_open_appid() {
        return wx_open_appid;
    }

    public String getQq_open_appid_android() {
        return qq_open_appid_android;
    }

    public String getImUrl() {
        return imUrl;
    }

    public String getImPort() {
        return imPort;
    }

    public String getAllImUrl() {
        return allImUrl;
    }

    public String getImUpload() {
        return imUpload;
    }

    public String getIm_appid() {
        return im_appid;
    }

    public int getShort_video_time_min() {
        return short_video_time_min;
    }

    public int getShort_video_time_max() {
        return short_video_time_max;
    }

    public String getLive_video_licensekey() {
        return live_video_licensekey;
    }

    public String getLive_video_licenseurl() {
        return live_video_licenseurl;
    }

    public String getShort_video_licensekey() {
        return short_video_licensekey;
    }

    public String getShort_video_licenseurl() {
        return short_video_licenseurl;
    }

    public int getArea_version() {
        return area_version;
    }

    public int getElect_voucher() {
        return elect_voucher;
    }

    public int getIs_enable_mmverify() {
        return is_enable_mmverify;
    }

    public int getApp_login_qq() {
        return app_login_qq;
    }

    public int getApp_login_wx() {
        return app_login_wx;
    }

    public int getPhone_number() {
        return phone_number;
    }

    public String getLogo_mobile() {
        return logo_mobile;
    }

    public String getCopyright() {
        return copyright;
    }
}
