/*
 * Holds one industry as parsed from a reply: id, name, image and the IndustryBean sub-categories
 * listed under it.
 */
package com.quanovio.app.offlineshop.bean;

import java.util.List;

/** A top industry with its image and its sub-categories. */
public class AllIndustryBean {
    public String id;
    public String name;
    public String image;
    /**
     * Not initialised here, so it stays null unless the reply fills it.
     */
    public List<IndustryBean> category_list;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getImage() { return image; }

    public List<IndustryBean> getCategory_list() { return category_list; }
}
