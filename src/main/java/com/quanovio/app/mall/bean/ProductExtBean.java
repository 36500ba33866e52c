package com.quanovio.app.mall.bean;

/** The product variant matching a spec choice. */
public class ProductExtBean {
    public String product_ext_id;

    public String getProduct_ext_id() { return product_ext_id; }
}
