/*
 * Pairs a list of category entries with their product counts, as plain fields with getters and
 * setters and no logic of their own.
 */
package com.quanovio.app.base.fragment.mall.model;

import java.util.List;

/**
 * 基础实体类
 */
public class BaseMall {

    public List<MallBean> list_category;
    public ProductCountBean product_count;

    public List<MallBean> getList_category() {
        return list_category;
    }

    public ProductCountBean getProduct_count() {
        return product_count;
    }

    public void setList_category(List<MallBean> list_category) {
        this.list_category = list_category;
    }

    public void setProduct_count(ProductCountBean product_count) {
        this.product_count = product_count;
    }
}
