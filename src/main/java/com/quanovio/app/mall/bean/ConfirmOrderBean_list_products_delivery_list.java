/*
 * Holds one delivery group: its product lines, its own yunfei_total String, a uid String and the
 * logis_type options to choose from. Both lists stay null when unset.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** One delivery group of a seller. */
public class ConfirmOrderBean_list_products_delivery_list {
    private List<ConfirmOrderBean_list_products_product_list> product_list;
    private String yunfei_total;
    private String uid;
    /**
     * Each option carries its own isselect flag, and nothing here keeps only one flag set. A
     * one-of-many choice therefore has to clear the others when it sets one.
     */
    private List<ConfirmOrderBean_list_products_wuliu> logis_type;

    public List<ConfirmOrderBean_list_products_product_list> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ConfirmOrderBean_list_products_product_list> product_list) {
        this.product_list = product_list;
    }

    public String getYunfei_total() {
        return yunfei_total;
    }

    public void setYunfei_total(String yunfei_total) {
        this.yunfei_total = yunfei_total;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<ConfirmOrderBean_list_products_wuliu> getLogis_type() {
        return logis_type;
    }

    public void setLogis_type(List<ConfirmOrderBean_list_products_wuliu> logis_type) {
        this.logis_type = logis_type;
    }
}
