package com.quanovio.app.pojo;

public class ShopConfBean {

    /**
     * app_disable_msg :
     * is_enable_app : 1
     * is_enable_mmverify : 1
     * is_enable_offlinesupply : 1
     * is_enable_sign : 1
     * is_open_appupload : 1
     */

    public String app_disable_msg;
    public String copyright;
    /**
     * The sample shows these as 1; a missing key leaves 0, so a 0 and an absent key cannot be told
     * apart.
     */
    public int is_enable_app;
    public int is_enable_mmverify;
    public int is_enable_offlinesupply;
    public int is_enable_sign;
    public int is_open_appupload;
    public String logo_mobile;
    public String logo_mobile_abort_logo;

    public String getApp_disable_msg() {
        return app_disable_msg;
    }

    public void setApp_disable_msg(String app_disable_msg) {
        this.app_disable_msg = app_disable_msg;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public int getIs_enable_app() {
        return is_enable_app;
    }

    public void setIs_enable_app(int is_enable_app) {
        this.is_enable_app = is_enable_app;
    }

    public int getIs_enable_mmverify() {
        return is_enable_mmverify;
    }

    public void setIs_enable_mmverify(int is_enable_mmverify) {
        this.is_enable_mmverify = is_enable_mmverify;
    }

    public int getIs_enable_offlinesupply() {
        return is_enable_offlinesupply;
    }

    public void setIs_enable_offlinesupply(int is_enable_offlinesupply) {
        this.is_enable_offlinesupply = is_enable_offlinesupply;
    }

    public int getIs_enable_sign() {
        return is_enable_sign;
    }

    public void setIs_enable_sign(int is_enable_sign) {
        this.is_enable_sign = is_enable_sign;
    }

    public int getIs_open_appupload() {
        return is_open_appupload;
    }

    public void setIs_open_appupload(int is_open_appupload) {
        this.is_open_appupload = is_open_appupload;
    }

    public String getLogo_mobile() {
        // Replaces null with an empty string and stores it, so later reads and direct field access
        // see "" too; after setLogo_mobile(null), the next call turns it back into "".
        if (null == logo_mobile) {
            logo_mobile = "";
        }
        return logo_mobile;
    }

    public void setLogo_mobile(String logo_mobile) {
        this.logo_mobile = logo_mobile;
    }

    /**
     * Unlike getLogo_mobile, this getter returns null unchanged.
     */
    public String getLogo_mobile_abort_logo() {
        return logo_mobile_abort_logo;
    }

    public void setLogo_mobile_abort_logo(String logo_mobile_abort_logo) {
        this.logo_mobile_abort_logo = logo_mobile_abort_logo;
    }
}
