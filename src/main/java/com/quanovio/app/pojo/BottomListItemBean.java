/*
 * Holds only the title text a dialog row shows, set once when the row is built.
 */
package com.quanovio.app.pojo;

/**
 * One row of a BottomListDialog.
 */
public class BottomListItemBean {

    public String title;

    public BottomListItemBean(String title) {
        this.title = title;
    }
}
