/*
 * Wraps one PageData of the nested Data entries. Data is static, so entries exist without an outer
 * instance, and every field in it is a String, including prices, counts and refund_type.
 */
package com.quanovio.app.merchants.beans;

import com.quanovio.app.base.model.http.bean.PageData;

/** A page of the store's refund cases. */
public class RetreatListBean {
    public PageData<Data> list;

    public PageData<Data> getList() { return list; }

    /** A refund case. */
    public static class Data {
        public String refund_no;
        public String image;
        public String buyer_name;
        public String buyer_id;
        public String refund_status_cn;
        public String product_name;
        /**
         * sell_price and product_num are both Strings, so a line total needs both parsed first; a
         * null in either means the value is missing, not zero.
         */
        public String sell_price;
        public String product_num;
        /**
         * Already-formatted text, so no time arithmetic can be done on it.
         */
        public String format_remain_time;
        public String send_status_cn;
        public String refund_type;

        public String getRefund_no() { return refund_no; }

        public String getImage() { return image; }

        public String getBuyer_name() { return buyer_name; }

        public String getBuyer_id() { return buyer_id; }

        public String getRefund_status_cn() { return refund_status_cn; }

        public String getProduct_name() { return product_name; }

        public String getSell_price() { return sell_price; }

        public String getProduct_num() { return product_num; }

        public String getFormat_remain_time() { return format_remain_time; }

        public String getSend_status_cn() { return send_status_cn; }

        public String getRefund_type() { return refund_type; }
    }
}
