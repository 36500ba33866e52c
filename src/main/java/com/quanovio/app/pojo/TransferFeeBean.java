/*
 * Models transfer settings and records from JSON. The outer class carries the wallet map,
 * need_audit, need_pwd and a set list of TransferSet options. Each TransferSet pairs a bank and
 * tobank key with maxnum, minnum and tax strings and a SpinnerItem list of name/value pairs.
 * TransferInfo holds one transfer's values, and TransferRecord pages Recode entries through
 * ResultList.
 */
package com.quanovio.app.pojo;

import com.quanovio.app.base.pojo.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Gson reads wallet values as strings, so the sample's numeric bind_bankcard 1 becomes "1".
 */
public class TransferFeeBean {

    /**
     * wallet : {"app_yihuibao_yuer":"391.72","app_yihuibao_yuer_disable":"0","bind_bankcard":1,"memo":""}
     * need_audit : 0
     * need_pwd : 0
     * set : [{"bank":"app_yuer","bankName":"现金账户","tobank":"app_yuer","tobankName":"现金账户","taxtype":"\u7ebf\u4e0b","tax":"0","taxlow":"0","taxtop":"0","exchange":"1","maxnum":"12345676","minnum":"1","need_pwd":0,"id":"13","disabled":"0"}]
     */

    public Map<String,String> wallet;
    public int need_audit;
    /**
     * TransferSet has its own need_pwd; the two are read independently.
     */
    public int need_pwd;
    public List<TransferSet> set;

    public static class TransferInfo extends BaseBean {
        /**
         * transfer_set : bind_wxpay
         * transfer_to : app_yuer
         * number : 1
         * remark : yutoie
         */

        public String transfer_set;
        public String transfer_to;
        public String number;

        public String new_userid;
        public String remark;
        public String pass2;
    }

    public static class TransferSet {
        /**
         * bank : app_yuer
         * bankName : 现金账户
         * tobank : app_yuer
         * tobankName : 现金账户
         * taxtype : 线下
         * tax : 0
         * taxlow : 0
         * taxtop : 0
         * exchange : 1
         * maxnum : 12345676
         * minnum : 1
         * need_pwd : 0
         * id : 13
         * disabled : 0
         */

        public String balance;
        public String bank;
        public String bankName;
        /**
         * Filled from the JSON key text, not from a key named bankToBankName.
         */
        @SerializedName("text")
        public String bankToBankName;
        public String tobank;
        public String tobankName;
        public String taxtype;
        public String tax;
        public String taxlow;
        public String taxtop;
        public String exchange;
        /**
         * Limits stay strings such as 12345676 and 1; parse both before comparing, since in text
         * order "9" sorts after "12345676".
         */
        public String maxnum;
        public String minnum;
        public int need_pwd;
        public String id;
        public String disabled;
        public String hint_tax;
        public String hint_num;
        public String intnum;
        /**
         * w_time and u_time are longs, so they take values beyond 2147483647.
         */
        public long w_time;
        public long u_time;
        //自己转自己的余额
        public String tome;
        //整合的转给别人的余额
        public String toyou;

        /**
         * Filled from the key transferUsers as a list of name/value pairs; null when absent.
         */
        public List<SpinnerItem> transferUsers;
    }

    public static class SpinnerItem {

        public String name;
        public String value;
    }

    public static class TransferRecord {
        public ResultList<Recode> list;

    }

    public static class Recode {
        public String id;
        public String number;
        public String exchange;
        public String poundage;
        public String remark;
        public String username;
        public String bank;
        public String to_bank;
        public String taxtype;
        public int status;
        public String to_username;
        /**
         * c_time and w_time are longs; status is the only int field in Recode.
         */
        public long c_time;
        public long w_time;
        public String c_remark;
        public String to_number;

    }


}
