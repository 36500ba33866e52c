/*
 * Keeps the order id and table_name returned for a quick-pay order as two strings with getters and
 * setters, and both stay null until set.
 */
package com.quanovio.app.mall.bean;

/** A created quick-pay order. */
public class QuickOrderEntity {
    private String order_id;
    private String table_name;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }
}
