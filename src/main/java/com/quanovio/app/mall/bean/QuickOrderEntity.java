package com.quanovio.app.mall.bean;

/** Reply of a quick (cashier) order: the order id and its table name. */
public class QuickOrderEntity {
    public String order_id;
    public String table_name;

    public String getOrder_id() { return order_id; }
    public String getTable_name() { return table_name; }
}
