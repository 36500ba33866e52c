/*
 * Carries one product list for a category together with position, sum and the two flags load and
 * classchange. Every field is read and written through plain accessors that do no checks.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

public class BaseMallViewpageProductBean {

    /**
     * Left null by the no-argument constructor, and getList returns it as is, so callers must
     * handle null.
     */
    public List<ProductEntity> list;

    /**
     * Both flags start false, and neither constructor sets them; only the setters change them.
     */
    public boolean load = false;

    public boolean classchange = false;

    /**
     * The no-argument constructor leaves the empty string here; the four-argument one stores
     * whatever it is given, null included.
     */
    public String categoryId = "";

    public int position;

    public int sum;

    public BaseMallViewpageProductBean() {

    }

    /**
     * Sets only the list, category id, position and sum; the list is stored by reference, so later
     * changes by the caller show through getList.
     */
    public BaseMallViewpageProductBean(List<ProductEntity> list, String categoryId, int position, int sum) {
        this.list = list;
        this.categoryId = categoryId;
        this.position = position;
        this.sum = sum;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<ProductEntity> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }

    public int getSum() {
        return sum;
    }

    public boolean isClasschange() {
        return classchange;
    }

    public boolean isLoad() {
        return load;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setClasschange(boolean classchange) {
        this.classchange = classchange;
    }

    public void setList(List<ProductEntity> list) {
        this.list = list;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
