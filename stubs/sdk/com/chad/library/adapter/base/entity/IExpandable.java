// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), whose 2.x line Maven Central does
// not serve: an item whose sub-items can be shown under it (expand) or hidden (collapse).
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
