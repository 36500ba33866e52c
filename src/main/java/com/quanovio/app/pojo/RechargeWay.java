/*
 * Holds one wallet choice as five public strings that Gson fills directly, with a getter and
 * setter for each of them. Nested types carry recharge rules, payment options, order fields and a
 * paged list of MoneyRechargeHistoryBean entries through ResultList.
 */
package com.quanovio.app.pojo;

import com.quanovio.app.base.pojo.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 充值方式
 */

public class RechargeWay extends BaseBean {

    /**
     * number : {"app_yuer":"136.01","app_yuer_jifen":"236.61","app_yihuibao_yuer":"364.62","app_yihuibao_yuer_disable":"0",
     * "bind_bankcard":1,"memo":""}
     * type :
     * wallet_key : app_yuer
     * wallet_type : app
     * payWayName : app_yuer
     */

    public String number;
    public String type;
    public String wallet_key;
    public String wallet_type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWallet_key() {
        return wallet_key;
    }

    public void setWallet_key(String wallet_key) {
        this.wallet_key = wallet_key;
    }

    public String getWallet_type() {
        return wallet_type;
    }

    public void setWallet_type(String wallet_type) {
        this.wallet_type = wallet_type;
    }

    /**
     * Declared after the accessors, but getPayWayName and setPayWayName above read and write it.
     */
    public String payWayName;

    /**
     * A raw Map lets Gson build wallet from any JSON object, with nested objects as maps and
     * numbers as Double values.
     */
    public static class RecharRule {
        //充值提示
        public Map wallet;
        //充值方式列表
        public List<PayWal> payList;
    }

    /**
     * Gson fills type from the JSON key named key, while pay_type is a separate field read from
     * pay_type.
     */
    public static class PayWal {
        //充值显示名字
        public String name;
        //充值表
        @SerializedName("key")
        public String type;
        //充值介绍信息
        public String memo;
        //显示 支付的 logo 图标地址 http Url 地址
        public String logo;

        public String pay_type;
    }

    public static class History{
        public String id;
    }

    /**
     * Uses the same key mapping as PayParams: pay_str fills orderInfo and package fills
     * packageStr, package being a Java keyword. Its nonce key is nonce_str, not noncestr.
     */
    public static class RechargeNo {
        public int version;
        public String partnerid;
        public String appid;
        public String nonce_str;
        @SerializedName("pay_str")
        public String orderInfo;
        @SerializedName("package")
        public String packageStr;
        public String prepayid;

        public String sign;
        public String timestamp;
        public String out_trade_no;
    }

    public static class RechargeHistory{
        public ResultList<MoneyRechargeHistoryBean> list;
    }

}
