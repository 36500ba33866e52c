package com.quanovio.app.mall.bean;

/** Supplier figures on the product page: products, new products, followers. */
public class ProductDetailSuppluBean {
    public String productNumAll;
    public String productNumNew;
    public String favNumSupply;

    public String getProductNumAll() { return productNumAll; }
    public String getProductNumNew() { return productNumNew; }
    public String getFavNumSupply() { return favNumSupply; }
}
