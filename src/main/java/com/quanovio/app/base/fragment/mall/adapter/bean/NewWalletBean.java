/*
 * Plain data holder with string totals, two open flags, an untyped trade_type map and a ResultList
 * of History rows. It has no logic. Getters and setters exist only for total_in, total_out,
 * total_remain, recharge_open and takecash_open, so every other field is read and written
 * directly.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import com.quanovio.app.pojo.ResultList;

import java.util.Map;

public class NewWalletBean {

    /**
     * All amounts are kept as Strings, so a caller must parse them and must handle a null or
     * non-numeric value itself.
     */
    public String total_in;
    public String total_out;
    public String total_remain;
    public String today_in;
    public String yesterday_in;
    public String month_in;
    /**
     * The two open flags are Strings, not booleans, so any test on them compares text.
     */
    public String recharge_open;
    public String takecash_open;
    public String scale;

    public String getRecharge_open() {
        return recharge_open;
    }

    public String getTakecash_open() {
        return takecash_open;
    }

    public String totalMoney;
    /**
     * A raw Map with no type parameters, so its keys and values must be cast when read.
     */
    public Map trade_type;
    public ResultList<History> list;

    public static class TradeType{
        public  String name;//名称
        public String key;
    }

    /**
     * One row of the list. Every field is a String except w_time.
     */
    public static class History {

        public String id;
        public String number;
        public String remain;
        public String remark;
        public String table;
        public String table_id;
        public String type;
        public String admin_id;
        public String typname;
        /**
         * w_time is a boxed Long, so it is null when never set, and unboxing it then throws.
         */
        public Long w_time;
        public String username;
    }

    public String getTotal_in() {
        return total_in;
    }

    public String getTotal_out() {
        return total_out;
    }

    public String getTotal_remain() {
        return total_remain;
    }

    public void setTotal_in(String total_in) {
        this.total_in = total_in;
    }

    public void setTotal_out(String total_out) {
        this.total_out = total_out;
    }

    public void setTotal_remain(String total_remain) {
        this.total_remain = total_remain;
    }

    public void setRecharge_open(String recharge_open) {
        this.recharge_open = recharge_open;
    }

    public void setTakecash_open(String takecash_open) {
        this.takecash_open = takecash_open;
    }
}
