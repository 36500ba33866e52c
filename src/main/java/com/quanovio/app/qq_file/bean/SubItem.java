/*
 * Acts as an expandable folder heading, item type 0, whose children are FileInfo entries. The
 * child list is created on the first addSubItem, so getSubItems returns null until a file has been
 * added.
 */
package com.quanovio.app.qq_file.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/** A folder heading in the picker (list item type 0) that expands to its files. */
public class SubItem implements MultiItemEntity, IExpandable<FileInfo> {
    public String title;
    /**
     * Starts false, so a new heading shows collapsed.
     */
    public boolean expanded;
    public List<FileInfo> subItems;

    public SubItem(String title) {
        this.title = title;
    }

    public String getTitle() { return title; }

    public boolean isExpanded() { return expanded; }

    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    public List<FileInfo> getSubItems() { return subItems; }

    public void addSubItem(FileInfo item) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(item);
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
