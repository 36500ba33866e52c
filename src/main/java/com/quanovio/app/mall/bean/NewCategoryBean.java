package com.quanovio.app.mall.bean;

import java.util.List;

/** A category with its sub-categories. */
public class NewCategoryBean {
    public String category_id;
    public String category_name;
    public String logo;
    public List<NewCategoryBean> subdata;

    public String getCategory_id() { return category_id; }
    public String getCategory_name() { return category_name; }
    public String getLogo() { return logo; }
    public List<NewCategoryBean> getSubdata() { return subdata; }
}
