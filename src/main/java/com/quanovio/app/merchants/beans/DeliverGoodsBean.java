/*
 * Groups one shipment's data into three nested holders plus the courier list. Each nested class is
 * public and static, so it can be built on its own, and Product is also reused as the item type of
 * MerchantOrdersallListDataBean.product_list.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** An order of the store to ship: the order, the recipient, the goods and the couriers. */
public class DeliverGoodsBean {
    public Order order;
    public Logistics logistics;
    public List<Product> order_list;
    public List<DeliverGoodsCompaniesBean> log_companies;

    public Order getOrder() { return order; }

    public Logistics getLogistics() { return logistics; }

    public List<Product> getOrder_list() { return order_list; }

    public List<DeliverGoodsCompaniesBean> getLog_companies() { return log_companies; }

    /** The order. */
    public static class Order {
        public String order_no;
        public String username;
        public String w_time;
        public String pay_time;
        public String number_total;
        /**
         * These two totals are doubles, unlike number_total and the Product prices, which are
         * Strings, so combining them means parsing the Strings first.
         */
        public double sell_price_total;
        public double yunfei;
        public String desc;
        /**
         * An int, so it reads 0 when never assigned, and that cannot be told apart from an
         * explicit 0.
         */
        public int logistics_type;

        public String getOrder_no() { return order_no; }

        public String getUsername() { return username; }

        public String getW_time() { return w_time; }

        public String getPay_time() { return pay_time; }

        public String getNumber_total() { return number_total; }

        public double getSell_price_total() { return sell_price_total; }

        public double getYunfei() { return yunfei; }

        public String getDesc() { return desc; }

        public int getLogistics_type() { return logistics_type; }
    }

    /** The recipient. */
    public static class Logistics {
        public String rec_name;
        public String rec_tel;
        public String rec_addr;
        public String user_id;

        public String getRec_name() { return rec_name; }

        public String getRec_tel() { return rec_tel; }

        public String getRec_addr() { return rec_addr; }

        public String getUser_id() { return user_id; }
    }

    /** A product of an order. */
    public static class Product {
        public String image;
        public String product_name;
        public String spec_name;
        /**
         * Price and quantity are Strings here, so any sum over order_list has to parse each entry.
         */
        public String sell_price;
        public String number;

        public String getImage() { return image; }

        public String getProduct_name() { return product_name; }

        public String getSpec_name() { return spec_name; }

        public String getSell_price() { return sell_price; }

        public String getNumber() { return number; }
    }
}
