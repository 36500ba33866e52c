/*
 * Top level of an order preview: getList() holds the totals and seller groups, address_id an
 * address id, and is_can_invoice an int that reads 0 when unset. A missing list leaves getList()
 * null.
 */
package com.quanovio.app.mall.bean;

/** The order preview (buyer/order/Preview). */
public class ConfirmOrderBean {
    private ConfirmOrderBean_list list;
    private String address_id;
    private int is_can_invoice;

    public ConfirmOrderBean_list getList() {
        return list;
    }

    public void setList(ConfirmOrderBean_list list) {
        this.list = list;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public int getIs_can_invoice() {
        return is_can_invoice;
    }

    public void setIs_can_invoice(int is_can_invoice) {
        this.is_can_invoice = is_can_invoice;
    }
}
