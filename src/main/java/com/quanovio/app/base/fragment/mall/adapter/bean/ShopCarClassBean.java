/*
 * Plain holder of a cart tab's numeric type and display name, with getters and setters; both start
 * as 0 and null.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

/** A cart tab: product type and its name. */
public class ShopCarClassBean {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
