/*
 * Holds the whole order's totals and one ConfirmOrderBean_list_products per seller. A product line
 * is reached through products, then getDelivery_list(), then getProduct_list(), and each list on
 * that path is null when unset.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** Totals and seller groups of an order preview. */
public class ConfirmOrderBean_list {
    /**
     * The three totals are Strings, so they show as sent; any sum or comparison needs them parsed
     * first.
     */
    private String sell_price_total;
    private String yunfei_total;
    private String score_total;
    private List<ConfirmOrderBean_list_products> products;

    public String getSell_price_total() {
        return sell_price_total;
    }

    public void setSell_price_total(String sell_price_total) {
        this.sell_price_total = sell_price_total;
    }

    public String getYunfei_total() {
        return yunfei_total;
    }

    public void setYunfei_total(String yunfei_total) {
        this.yunfei_total = yunfei_total;
    }

    public String getScore_total() {
        return score_total;
    }

    public void setScore_total(String score_total) {
        this.score_total = score_total;
    }

    public List<ConfirmOrderBean_list_products> getProducts() {
        return products;
    }

    public void setProducts(List<ConfirmOrderBean_list_products> products) {
        this.products = products;
    }
}
