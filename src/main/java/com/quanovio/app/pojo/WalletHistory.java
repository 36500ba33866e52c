/*
 * Holds one page of wallet history plus summary values. list pages History entries through
 * ResultList, while the totals, flags and scale stay strings and trade_type is a raw map. Keys in
 * the sample list object that ResultList lacks, such as last_page and next_page_url, are skipped
 * by Gson.
 */
package com.quanovio.app.pojo;

import java.util.Map;

public class WalletHistory {

    /**
     * list : {"total":1,"per_page":15,"current_page":1,"last_page":1,"next_page_url":null,"prev_page_url":null,"from":1,"to":1,"data":[{"id":
     * "807631","user_id":"1","w_time":1537339746,"table":"pay_order","table_id":"4735","type":"out","typname":"app_yuer","number":"-1.00","remain":"73.47",
     * "remark":"下单支付 "}]}
     * totalMoney : 6
     * takecash_open : 1
     * recharge_open : 1
     * scale : 100
     * trade_type : {"pay":"支付","takedeposit":"提现","transfer":"转账","take":"兑换","freeze":"冻结","consume":"消耗","t":"非法"}
     * total_out : 1.00
     * total_in : 0.00
     * total_remain : 73.47
     */

    public ResultList<History> list;
    public String totalMoney;
    public String takecash_open;
    public String recharge_open;
    /**
     * The sample scale is "100" as text; parse it before any arithmetic.
     */
    public String scale;
    /**
     * A raw Map, so Gson builds a string-keyed map whose values arrive as strings, as in the
     * sample's pay entry.
     */
    public Map trade_type;
    public String total_out;
    public String total_in;
    public String total_remain;

    public String getTotal_out() {
        return total_out;
    }

    public void setTotal_out(String total_out) {
        this.total_out = total_out;
    }

    public String getTotal_in() {
        return total_in;
    }

    public void setTotal_in(String total_in) {
        this.total_in = total_in;
    }

    public String getTotal_remain() {
        return total_remain;
    }

    public void setTotal_remain(String total_remain) {
        this.total_remain = total_remain;
    }

    public String getTakecash_open() {
        return takecash_open;
    }

    public void setTakecash_open(String takecash_open) {
        this.takecash_open = takecash_open;
    }

    public String getRecharge_open() {
        return recharge_open;
    }

    public void setRecharge_open(String recharge_open) {
        this.recharge_open = recharge_open;
    }

    public static class History {
        /**
         * id : 807631
         * w_time : 1537339746
         * table : pay_order
         * table_id : 4735
         * type : out
         * typname : app_yuer
         * number : -1.00
         * remain : 73.47
         * remark : 下单支付
         */

        public String id;
        /**
         * A boxed Long, so it is null rather than 0 when w_time is absent; the sample 1537339746
         * would also fit an int.
         */
        public Long w_time;
        public String table;
        public String table_id;
        public String type;
        public String typname;
        /**
         * Signed text such as -1.00 for an out entry; remain holds text such as 73.47.
         */
        public String number;
        public String remain;
        public String remark;
        /**
         * admin_id and username do not appear in the sample and stay null when missing.
         */
        public String admin_id;
        public String username;
    }

    public static class TradeType {
        public String key;
        public String name;
    }

}
