/*
 * Every field has a setter, so a combination can be built up one field at a time. Names and ids
 * travel as single Strings, and field holds the SpecificationsFieldBean entries.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** One spec combination being priced: its groups and its fields. */
public class SpecificationsEditBean {
    public String spec_group_name;
    public String spec_group_id;
    public String product_name;
    public String product_id;
    public List<SpecificationsFieldBean> field;

    public String getSpec_group_name() { return spec_group_name; }

    public void setSpec_group_name(String spec_group_name) { this.spec_group_name = spec_group_name; }

    public String getSpec_group_id() { return spec_group_id; }

    public void setSpec_group_id(String spec_group_id) { this.spec_group_id = spec_group_id; }

    public String getProduct_name() { return product_name; }

    public void setProduct_name(String product_name) { this.product_name = product_name; }

    public String getProduct_id() { return product_id; }

    public void setProduct_id(String product_id) { this.product_id = product_id; }

    public List<SpecificationsFieldBean> getField() { return field; }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show here.
     */
    public void setField(List<SpecificationsFieldBean> field) { this.field = field; }
}
