/*
 * Shop holds no fields of its own and only groups two order models that Gson fills from snake_case
 * JSON via @SerializedName. OrderInfo2 nests a list of OrderInfo entries in ext, so one OrderInfo2
 * yields its entries through that list. Money, weight and score values stay strings, so decimal
 * text like 10000.00 is kept as sent, while ids, statuses and times are ints.
 */
package com.quanovio.app.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品对象数据
 */

public class Shop {


    public static class OrderInfo2 {
        /**
         * id : 26
         * supply_id : 1
         * supply_tel :
         * status : 110
         * w_time : 1528964580
         * sell_price_total : 0.00
         * score_total : 0.00
         * yunfei : 0.00
         * number_total : 1
         * statusname : 交易关闭
         * order_no : 1528964580280258
         * user_id : 1
         */

        public int id;
        @SerializedName("supply_id")
        public int supplyId;
        @SerializedName("supply_username")
        public String supplyUsername;
        @SerializedName("supply_tel")
        public String supplyTel;
        /**
         * Parsed as an int, unlike the money totals below, which stay strings.
         */
        public int status;
        /**
         * Held in an int, which tops out at 2147483647; sample values such as 1528964580 fit.
         */
        @SerializedName("w_time")
        public int wTime;
        /**
         * Strings keep values like 0.00 exactly as sent; parse them before any arithmetic.
         */
        @SerializedName("sell_price_total")
        public String sellPriceTotal;
        @SerializedName("score_total")
        public String scoreTotal;
        public String yunfei;
        @SerializedName("number_total")
        public int numberTotal;
        /**
         * Gson reads this value from the key "statusname", also accepting "statusName".
         */
        @SerializedName(value = "statusname", alternate = {"statusName"})
        public String statusname;
        /**
         * order_no stays a string: the sample 1528964580280258 has 16 digits, beyond int range.
         */
        @SerializedName("order_no")
        public String orderNo;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("supply_name")
        public String supplyName;
        /**
         * Gson builds each element as OrderInfo from the list's declared type; a missing ext key
         * leaves the list null.
         */
        public List<OrderInfo> ext;
    }


    /**
     * Fields mirror the sample above key for key, except image, which the sample lacks. A key
     * absent from a response leaves strings null and ints 0.
     */
    public static class OrderInfo {
        /**
         * id : 81
         * product_id : 95
         * product_ext_id : 138
         * sell_type : 9
         * product_name : 产品测试吃
         * market_price : 10000.00
         * sell_price : 0.00
         * score : 0.0000
         * pv : 0.01
         * product_weight : 1.000
         * logistics_type : 1
         * supply_price : 5000.00
         * is_cod : 1
         * product_no : 4H5H9
         * status : 110
         * user_id : 5
         * pay_time : 0
         * app_time : 0
         * w_time : 1529810386
         * close_time : 1529816949
         * supply_id : 1
         * spec_name : 产品001
         * order_id : 37
         * yunfei : 0
         * pay_info : app_yuer
         * pay_yunfei : 0
         * confirm_time : 0
         * transmit_time : 0
         * return_time : 0
         * market_price_total : 10000.00
         * sell_price_total : 0.00
         * score_total : 0
         * pv_total : 0
         * product_num : 1
         * product_weight_total : 1
         * supply_price_total : 5000
         * coupon : 0.00
         * coupon_total : 0.00
         * suc_time : 0
         */

        public int id;
        @SerializedName("product_id")
        public int productId;
        @SerializedName("product_ext_id")
        public int productExtId;
        @SerializedName("sell_type")
        public int sellType;
        @SerializedName("product_name")
        public String productName;
        @SerializedName("market_price")
        public String marketPrice;
        @SerializedName("sell_price")
        public String sellPrice;
        /**
         * score and pv carry no annotation because their keys already match; the sample's 0.0000
         * and 0.01 show why they stay strings.
         */
        public String score;
        public String pv;
        @SerializedName("product_weight")
        public String productWeight;
        @SerializedName("logistics_type")
        public int logisticsType;
        @SerializedName("supply_price")
        public String supplyPrice;
        @SerializedName("is_cod")
        public int isCod;
        public String image;
        @SerializedName("product_no")
        public String productNo;
        public int status;
        @SerializedName("user_id")
        public int userId;
        @SerializedName("pay_time")
        public int payTime;
        @SerializedName("app_time")
        public int appTime;
        @SerializedName("w_time")
        public int wTime;
        /**
         * Every *_time field here shares the int range limit noted on OrderInfo2.wTime.
         */
        @SerializedName("close_time")
        public int closeTime;
        @SerializedName("supply_id")
        public int supplyId;
        @SerializedName("spec_name")
        public String specName;
        @SerializedName("order_id")
        public int orderId;
        /**
         * A string here, though the sample sends 0 as a number; Gson turns a JSON number into its
         * text for a String field.
         */
        public String yunfei;
        @SerializedName("pay_info")
        public String payInfo;
        @SerializedName("pay_yunfei")
        public String payYunfei;
        @SerializedName("confirm_time")
        public int confirmTime;
        @SerializedName("transmit_time")
        public int transmitTime;
        @SerializedName("return_time")
        public int returnTime;
        @SerializedName("market_price_total")
        public String marketPriceTotal;
        @SerializedName("sell_price_total")
        public String sellPriceTotal;
        @SerializedName("score_total")
        public String scoreTotal;
        @SerializedName("pv_total")
        public String pvTotal;
        /**
         * product_num stays an int count, while the other *_total values are strings.
         */
        @SerializedName("product_num")
        public int productNum;
        @SerializedName("product_weight_total")
        public String productWeightTotal;
        @SerializedName("supply_price_total")
        public String supplyPriceTotal;
        public String coupon;
        @SerializedName("coupon_total")
        public String couponTotal;
        @SerializedName("suc_time")
        public int sucTime;
    }
}
