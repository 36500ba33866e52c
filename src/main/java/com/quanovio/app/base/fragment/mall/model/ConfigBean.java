/*
 * Carries fields that describe an API call and the device it ran on; most of them are set through
 * setters. Two getters compute instead of returning: getMachine_type rebuilds machine_type from
 * DeviceInfo, and getOccurr_time stamps the current time in seconds. Both overwrite the stored
 * field on every call, so a value set through either setter is lost once its getter runs.
 */
package com.quanovio.app.base.fragment.mall.model;

import app.util.DeviceInfo;
import lib.shared.base.core.http.request.config.ApiConfig;

public class ConfigBean {

    public String project_mark = "YOUR_PROJECT_MARK";
    public String interface_param;
    public String interface_url = ApiConfig.initialPhone;
    public String method;
    public String use_time;
    public String http_status;
    public String problem = "0";
    public String identify_num = "YOUR_IDENTIFY_NUM";
    public String occurr_time;
    public String machine_type;
    public String model;

    public String getHttp_status() {
        return http_status;
    }

    public String getIdentify_num() {
        return identify_num;
    }

    public String getInterface_param() {
        return interface_param;
    }

    public String getInterface_url() {
        return interface_url;
    }

    public String getMachine_type() {
        // Joins brand, model and system version with commas. For example, brand X, model Y and
        // version 10 give "X,Y,10".
        machine_type = DeviceInfo.getDeviceBrand() + "," + DeviceInfo.getDeviceModel() + "," + DeviceInfo.getSystemVersion();
        return machine_type;
    }

    public String getMethod() {
        return method;
    }

    public String getModel() {
        return model;
    }

    public String getOccurr_time() {
        // 毫秒时间戳去掉末三位，即秒级时间戳
        occurr_time = System.currentTimeMillis() + "";
        // For example, 1557387330123 becomes "1557387330". This is the millisecond count divided
        // by 1000 and rounded down.
        occurr_time = occurr_time.substring(0, occurr_time.length() - 3);
        return occurr_time;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setHttp_status(String http_status) {
        this.http_status = http_status;
    }

    public void setIdentify_num(String identify_num) {
        this.identify_num = identify_num;
    }

    public void setInterface_param(String interface_param) {
        this.interface_param = interface_param;
    }

    public void setInterface_url(String interface_url) {
        this.interface_url = interface_url;
    }

    public void setMachine_type(String machine_type) {
        this.machine_type = machine_type;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOccurr_time(String occurr_time) {
        this.occurr_time = occurr_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }
}
