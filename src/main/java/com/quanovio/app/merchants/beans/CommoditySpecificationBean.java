/*
 * name is the only field with a setter; id and child are changed only by direct assignment, and
 * child stays null unless filled.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** A spec of the store's library and its values. */
public class CommoditySpecificationBean {
    public String id;
    public String name;
    public List<CommoditySpecificationChildBean> child;

    public String getId() { return id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public List<CommoditySpecificationChildBean> getChild() { return child; }
}
