/*
 * Holds two product counts, new and total, as plain int fields that default to 0.
 * HomeMallNum.productCount has the same shape.
 */
package com.quanovio.app.base.fragment.mall.model;

/**
 * 子分类数据聚合
 */
public class ProductCountBean {

    public int product_new_total;
    public int product_total;

    public int getProduct_new_total() {
        return product_new_total;
    }

    public int getProduct_total() {
        return product_total;
    }

    public void setProduct_new_total(int product_new_total) {
        this.product_new_total = product_new_total;
    }

    public void setProduct_total(int product_total) {
        this.product_total = product_total;
    }
}
