/*
 * Data holder for payment parameters that Gson fills field by field. Absent keys leave the strings
 * null and version 0, and a nested pay_info string is reached through params.expend.pay_info.
 */
package com.quanovio.app.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * 获取支付参数 bean
 */
public class PayParams {

    public String payWayName;

    public String serverMode;
    public String out_trade_no;

    public Params params;

    public static class Params {
        public Expend expend;
    }

    public static class Expend {
        public String pay_info;
    }

    @SerializedName("pay_str")
    public String orderInfo;
    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * The key package is a Java keyword, so it cannot be a field name and is bound here instead.
     */
    @SerializedName("package")
    public String packageValue;

    public String noncestr;

    public String timestamp;

    public String sign;

    public String pay_link;
    public String tn;

    public String url;
    public int version;
}
