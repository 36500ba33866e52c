/*
 * Carries the two strings the order-create reply returns: ids for the created orders, as one
 * string, and tname, both handed on to payment.
 */
package com.quanovio.app.offlineshop.bean;

/** Answer of buyer/waimaiorder/Create: the new order ids and the order type name for payment. */
public class OfflineOrderBean {
    public String ids;
    public String tname;

    public String getIds() { return ids; }

    public String getTname() { return tname; }
}
