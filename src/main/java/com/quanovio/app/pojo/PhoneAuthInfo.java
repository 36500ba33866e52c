/*
 * Holds five configuration strings, including separate Android and iOS secrets, each with a plain
 * getter and setter. The fields are public, so direct field access and the accessors read and
 * write the same value.
 */
package com.quanovio.app.pojo;

/**
 * 配置信息bean
 */

public class PhoneAuthInfo {

    /**
     * Gson assigns these fields directly, so the setters are not needed to fill them; a missing
     * key leaves the field null.
     */
    public String app_android_secret;
    public String app_id;
    public String app_ios_secret;
    public String app_key;
    public String service_type;

    public String getApp_android_secret() {
        return app_android_secret;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_ios_secret() {
        return app_ios_secret;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getService_type() {
        return service_type;
    }

    public void setApp_android_secret(String app_android_secret) {
        this.app_android_secret = app_android_secret;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_ios_secret(String app_ios_secret) {
        this.app_ios_secret = app_ios_secret;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }
}
