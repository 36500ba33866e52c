/*
 * Carries a list of ProductEntity items and an int count num, which defaults to 0.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;

import java.util.ArrayList;
import java.util.List;

public class BaseMallNewProductBean {

    public int num;
    public List<ProductEntity> list;

    public List<ProductEntity> getList() {
        // A null list is replaced by a new empty list that is stored, so later calls return that
        // same list and items added to it are kept.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public int getNum() {
        return num;
    }


    public void setList(List<ProductEntity> list) {
        this.list = list;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
