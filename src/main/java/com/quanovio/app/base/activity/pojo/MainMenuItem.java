/*
 * Pairs a description string with an int icon value, both set through the constructor.
 */
package com.quanovio.app.base.activity.pojo;

public class MainMenuItem {
    /**
     * 描述
     */
    public String dsc;
    /**
     * 图标
     */
    public int ico;

    public MainMenuItem(String dsc, int ico) {
        this.dsc = dsc;
        this.ico = ico;
    }
}
