/*
 * open starts false and is the one field with a setter, so a group's expanded state can change
 * while its id, name and child values stay as loaded.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** A spec group of the category and its values. */
public class SpecificationsBean {
    public String id;
    public String name;
    public boolean open;
    public List<SpecificationsTopBean> child;

    public String getId() { return id; }

    public String getName() { return name; }

    public boolean isOpen() { return open; }

    public void setOpen(boolean open) { this.open = open; }

    public List<SpecificationsTopBean> getChild() { return child; }
}
