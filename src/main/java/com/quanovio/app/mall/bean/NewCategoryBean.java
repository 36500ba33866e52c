/*
 * Holds a category as a tree: subdata lists child NewCategoryBean objects of the same shape, so
 * the data sets the depth. A leaf's subdata may be null or empty, and code walking the tree has to
 * handle both before recursing.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** A category with its sub-categories. */
public class NewCategoryBean {
    private String category_id;
    private String category_name;
    private String logo;
    private List<NewCategoryBean> subdata;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<NewCategoryBean> getSubdata() {
        return subdata;
    }

    public void setSubdata(List<NewCategoryBean> subdata) {
        this.subdata = subdata;
    }
}
