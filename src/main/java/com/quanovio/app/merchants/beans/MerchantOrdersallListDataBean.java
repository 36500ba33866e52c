/*
 * status is a String, so the codes in the class comment are matched as text, with status_cn
 * carrying a ready label beside it. product_list reuses DeliverGoodsBean.Product, the same item
 * type that DeliverGoodsBean holds in order_list.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** An order of the store (status 0 unpaid, 1 to ship, 2 shipped, 3 done). */
public class MerchantOrdersallListDataBean {
    public String id;
    public String order_no;
    public String status;
    public String status_cn;
    public String username;
    public String number_total;
    /**
     * A String here, unlike the double sell_price_total in DeliverGoodsBean.Order.
     */
    public String sell_price_total;
    public List<DeliverGoodsBean.Product> product_list;

    public String getId() { return id; }

    public String getOrder_no() { return order_no; }

    public String getStatus() { return status; }

    public String getStatus_cn() { return status_cn; }

    public String getUsername() { return username; }

    public String getNumber_total() { return number_total; }

    public String getSell_price_total() { return sell_price_total; }

    public List<DeliverGoodsBean.Product> getProduct_list() { return product_list; }
}
