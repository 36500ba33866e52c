/*
 * Groups an Order, its status text and a Product as public fields with no accessors, so any code
 * can read or replace them directly.
 */
package com.quanovio.app.mall.bean;

/**
 * A coupon code's order and product (supply/order/GetTicketInfo).
 */
public class QuanMaInfoBean {
    public Order order;
    public String orderStatus;
    public Product product;

    public static class Order {
        public String order_no;
        public String username;
        public long w_time;
        public String sell_price_total;
    }

    public static class Product {
        public String image;
        public String product_name;
        public String sell_price;
    }
}
