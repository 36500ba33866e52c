/*
 * Holds app-wide settings that Gson fills by matching JSON keys to these public field names, with
 * plain getters and setters for most of them. A few getters derive values instead of returning the
 * field as is. Three of them split im_addr at its last colon into a port, a bare host, or a full
 * https URL ending in a slash. The two short-video getters turn decimal strings into values scaled
 * by 1000, with fixed fallbacks. getLogo_mobile and getImUpload also write their normalised result
 * back into the field, so a later read of that field sees the changed value.
 */
package com.quanovio.app.base.fragment.mall.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class SignSettingBean {

    public String baidu_map_ak;

    /**
     * Expected as host:port, optionally with a scheme in front. getImPort, getImUrl and
     * getAllImUrl each cut it at the last colon.
     */
    public String im_addr;

    /**
     * getImUpload rewrites this field in place when it has no http prefix, so its stored value can
     * change after that getter runs.
     */
    public String im_addr_upload;

    public int is_enable_sign;

    public  int livevideo;

    public String logo_mobile;

    public String logo_mobile_abort_logo;

    public  int is_enable_offlinesupply;

    public String app_disable_msg;

    public int is_enable_app;

    public String copyright;

    public int elect_voucher;

    public String im_appid;

    /**
     * The serialized name equals the field name, so the JSON key is app_login_qq either way. The
     * annotation keeps that key if the field is renamed.
     */
    @SerializedName("app_login_qq")
    public int app_login_qq;

    @SerializedName("app_login_wx")
    public  int app_login_wx;

    public  String qq_open_appid;

    public  String wx_open_appid;

    /**
     * Both video limits are kept as decimal strings. Their getters scale them by 1000 and fall
     * back to 15000 (max) or 3000 (min) when the value is empty or below 1.
     */
    public String short_video_time_max;

    public String short_video_time_min;

    public List<JiaoyisuoBean> exchanges;


    public List<JiaoyisuoBean> getExchanges() {
        return exchanges;
    }

    public void setExchanges(List<JiaoyisuoBean> exchanges) {
        this.exchanges = exchanges;
    }

    public String getBaidu_map_ak() {
        return baidu_map_ak;
    }

    public void setBaidu_map_ak(String baidu_map_ak) {
        this.baidu_map_ak = baidu_map_ak;
    }

    public String getIm_addr_upload() {
        return im_addr_upload;
    }

    public void setIm_addr_upload(String im_addr_upload) {
        this.im_addr_upload = im_addr_upload;
    }

    public int getElect_voucher() {
        return elect_voucher;
    }

    public int getIs_enable_app() {
        return is_enable_app;
    }

    public void setIs_enable_app(int is_enable_app) {
        this.is_enable_app = is_enable_app;
    }

    public void setElect_voucher(int elect_voucher) {
        this.elect_voucher = elect_voucher;
    }

    public String getIm_addr() {
        return im_addr;
    }

    public void setIm_addr(String im_addr) {
        this.im_addr = im_addr;
    }

    public int getIs_enable_sign() {
        return is_enable_sign;
    }

    public void setIs_enable_sign(int is_enable_sign) {
        this.is_enable_sign = is_enable_sign;
    }

    public int getLivevideo() {
        return livevideo;
    }

    public void setLivevideo(int livevideo) {
        this.livevideo = livevideo;
    }

    public String getLogo_mobile() {
        // A missing logo becomes an empty string and is stored back, so this getter never returns
        // null.
        if(logo_mobile == null){
            logo_mobile = "";
        }
        return logo_mobile;
    }

    public void setLogo_mobile(String logo_mobile) {
        this.logo_mobile = logo_mobile;
    }

    public String getLogo_mobile_abort_logo() {
        return logo_mobile_abort_logo;
    }

    public void setLogo_mobile_abort_logo(String logo_mobile_abort_logo) {
        this.logo_mobile_abort_logo = logo_mobile_abort_logo;
    }

    public int getIs_enable_offlinesupply() {
        return is_enable_offlinesupply;
    }

    public void setIs_enable_offlinesupply(int is_enable_offlinesupply) {
        this.is_enable_offlinesupply = is_enable_offlinesupply;
    }

    /**
     * app维护时显示
     */
    public String getApp_disable_msg() {
        return app_disable_msg;
    }

    public void setApp_disable_msg(String app_disable_msg) {
        this.app_disable_msg = app_disable_msg;
    }
    /**
     * 获取webscoket端口
     */
    public String getImPort() {
        String imUrl = "";
        // Needs a colon past index 1 with at least one character after it. For "abc:8080" the last
        // colon is at 3 and the length 8 exceeds 4, so the result is "8080". For "abc:" the length
        // check fails and the result is "".
        if (!TextUtils.isEmpty(im_addr) && im_addr.lastIndexOf(":") > 1 && im_addr.length()>im_addr.lastIndexOf(":")+1){
            imUrl = im_addr.substring(im_addr.lastIndexOf(":") + 1, im_addr.length());
        }
        return imUrl;
    }

    /**
     * 获取webscoket地址，不需要端口
     */
    public String getImUrl() {
        String imUrl = "";
        if (!TextUtils.isEmpty(im_addr) && im_addr.lastIndexOf(":") > 1) {
            imUrl = im_addr.substring(0,im_addr.lastIndexOf(":"));
        }
        if(imUrl.startsWith("http")){
            return imUrl.substring(imUrl.indexOf("://")+3, imUrl.length());
        }
        return  imUrl;
    }

    /**
     * 获取完整webscoket地址，不含端口
     */
    public String getAllImUrl() {
        String imUrl = "";
        if (!TextUtils.isEmpty(im_addr) && im_addr.lastIndexOf(":") > 1) {
            imUrl = im_addr.substring(0,im_addr.lastIndexOf(":"));
        }
        if(!imUrl.startsWith("http")){
            imUrl = "https://"+imUrl;
        }
        if(!imUrl.endsWith("/")){
            imUrl = imUrl+"/";
        }
        return  imUrl;
    }

    public String getImUpload() {
        // im_addr_upload must be non-null here. The prefixed value is written back to the field,
        // so a second call finds the http prefix and leaves it alone.
        if(!im_addr_upload.startsWith("http")){
            im_addr_upload = "https://"+im_addr_upload;
        }
        return  im_addr_upload;
    }

    public String getIm_appid() {
        return im_appid;
    }

    public void setIm_appid(String im_appid) {
        this.im_appid = im_appid;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public int getApp_login_qq() {
        return app_login_qq;
    }

    public void setApp_login_qq(int app_login_qq) {
        this.app_login_qq = app_login_qq;
    }

    public int getApp_login_wx() {
        return app_login_wx;
    }

    public void setApp_login_wx(int app_login_wx) {
        this.app_login_wx = app_login_wx;
    }

    public String getQq_open_appid() {
        return qq_open_appid;
    }

    public void setQq_open_appid(String qq_open_appid) {
        this.qq_open_appid = qq_open_appid;
    }

    public String getWx_open_appid() {
        return wx_open_appid;
    }

    public void setWx_open_appid(String wx_open_appid) {
        this.wx_open_appid = wx_open_appid;
    }

    public int  getShort_video_time_max() {
        // An empty value, or one whose integer part is below 1, falls back to 15 * 1000 = 15000;
        // for example "0.5" truncates to 0.
        if(TextUtils.isEmpty(short_video_time_max) || ((int) (new BigDecimal(short_video_time_max)).intValue())<1){
            return 15* 1000;
        }
        // Otherwise the decimal is multiplied by 1000 and truncated to an int, so "2.5" gives
        // 2500.
        return (new BigDecimal(short_video_time_max).multiply(new BigDecimal(1000))).intValue();
    }

    public void setShort_video_time_max(String short_video_time_max) {
        this.short_video_time_max = short_video_time_max;
    }

    public int   getShort_video_time_min() {
        // Same rule as the maximum, but the fallback is 3 * 1000 = 3000; "4" gives 4000.
        if(TextUtils.isEmpty(short_video_time_min) ||  ((int)(new BigDecimal(short_video_time_min)).intValue())<1){
            return 3* 1000;
        }
        return (new BigDecimal(short_video_time_min).multiply(new BigDecimal(1000))).intValue();
    }

    public void setShort_video_time_min(String short_video_time_min) {
        this.short_video_time_min = short_video_time_min;
    }
}
