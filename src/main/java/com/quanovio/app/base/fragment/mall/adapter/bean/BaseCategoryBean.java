/*
 * Holds a list of CategoryBean items together with a mustChange flag that starts true.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import com.quanovio.app.mall.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class BaseCategoryBean {

    /**
     * Starts as an empty list, but setList can replace it with null.
     */
    public List<CategoryBean> list = new ArrayList<>();

    public boolean mustChange = true; //  当前是否必须刷新


    public List<CategoryBean> getList() {
        // A null list yields a new empty list that is not stored, so items added to that returned
        // list are not kept.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public boolean isMustChange() {
        return mustChange;
    }

    public void setList(List<CategoryBean> list) {
        this.list = list;
    }

    public void setMustChange(boolean mustChange) {
        this.mustChange = mustChange;
    }
}
