/*
 * A tree node: child holds nested RegionBean entries, each with its own flags, and the constructor
 * leaves child null and showChild false.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** A region a freight row may cover, with its sub-regions. */
public class RegionBean {
    public boolean select;
    public String name;
    public String code;
    /**
     * showChild is kept apart from select, so a region can be expanded without being chosen, or
     * chosen while collapsed.
     */
    public boolean showChild;
    public List<RegionBean> child;

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }

    public String getName() { return name; }

    public String getCode() { return code; }

    public boolean isShowChild() { return showChild; }

    public void setShowChild(boolean showChild) { this.showChild = showChild; }

    public List<RegionBean> getChild() { return child; }

    public RegionBean(boolean select, String name, String code) {
        this.select = select;
        this.name = name;
        this.code = code;
    }
}
