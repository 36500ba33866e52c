/*
 * Holds three supplier counts as strings behind getter and setter pairs, so callers must parse
 * them before doing arithmetic and must handle null when a count was never set.
 */
package com.quanovio.app.mall.bean;

/** Supplier figures shown on the product page. */
public class ProductDetailSuppluBean {
    private String productNumAll;
    private String productNumNew;
    private String favNumSupply;

    public String getProductNumAll() {
        return productNumAll;
    }

    public void setProductNumAll(String productNumAll) {
        this.productNumAll = productNumAll;
    }

    public String getProductNumNew() {
        return productNumNew;
    }

    public void setProductNumNew(String productNumNew) {
        this.productNumNew = productNumNew;
    }

    public String getFavNumSupply() {
        return favNumSupply;
    }

    public void setFavNumSupply(String favNumSupply) {
        this.favNumSupply = favNumSupply;
    }
}
