/*
 * select starts false and has a setter, so a list of reasons can mark the chosen one in place.
 */
package com.quanovio.app.merchants.beans;

/** A reason to refuse a refund. */
public class RefuseBean {
    public String id;
    public String item;
    public boolean select;

    public String getId() { return id; }

    public String getItem() { return item; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
