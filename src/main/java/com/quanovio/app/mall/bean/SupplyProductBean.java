/*
 * Holds a section's id, name and product_arr, a list of ProductEntity from
 * com.quanovio.app.base.fragment.mall.model that is named by its full path, so no import is
 * needed. Every field is null until set, and setProduct_arr stores the given list itself, so later
 * changes to that list show up here.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** A product section of a shop home page. */
public class SupplyProductBean {
    private String id;
    private String name;
    private List<com.quanovio.app.base.fragment.mall.model.ProductEntity> product_arr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<com.quanovio.app.base.fragment.mall.model.ProductEntity> getProduct_arr() {
        return product_arr;
    }

    public void setProduct_arr(List<com.quanovio.app.base.fragment.mall.model.ProductEntity> product_arr) {
        this.product_arr = product_arr;
    }
}
