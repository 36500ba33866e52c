// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), whose 2.x line Maven Central does
// not serve: an item that tells which row layout (item type) it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
