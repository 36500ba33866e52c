package com.quanovio.app.base.fragment.mall.adapter.bean;

/** A cart product type (tab) with its name. */
public class ShopCarClassBean {
    public int type;
    public String name;

    public int getType() { return type; }
    public String getName() { return name; }
}
