/*
 * Only a category id and a name, both Strings, read through getters.
 */
package com.quanovio.app.merchants.beans;

/** A platform category found by name. */
public class ProductCategoryBean {
    public String cid;
    public String cname;

    public String getCid() { return cid; }

    public String getCname() { return cname; }
}
