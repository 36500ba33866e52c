/*
 * Wraps a single product_ext_id string with a getter and setter, and a new instance reads null
 * until it is set.
 */
package com.quanovio.app.mall.bean;

/** One spec combination of a product. */
public class ProductExtBean {
    private String product_ext_id;

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public void setProduct_ext_id(String product_ext_id) {
        this.product_ext_id = product_ext_id;
    }
}
