/*
 * Holds one delivery option with its id and name, and an isselect boolean that is false until set.
 * Its getter is named isselect(), like the field.
 */
package com.quanovio.app.mall.bean;

/** A delivery method a seller offers. */
public class ConfirmOrderBean_list_products_wuliu {
    private String logis_id;
    private String logis_name;
    private boolean isselect;

    public String getLogis_id() {
        return logis_id;
    }

    public void setLogis_id(String logis_id) {
        this.logis_id = logis_id;
    }

    public String getLogis_name() {
        return logis_name;
    }

    public void setLogis_name(String logis_name) {
        this.logis_name = logis_name;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
