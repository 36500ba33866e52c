/*
 * select is the one mutable flag and starts false, so a courier list can record which one is
 * picked without changing id or com_name.
 */
package com.quanovio.app.merchants.beans;

/** A courier. */
public class DeliverGoodsCompaniesBean {
    public String id;
    public String com_name;
    public boolean select;

    public String getId() { return id; }

    public String getCom_name() { return com_name; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
