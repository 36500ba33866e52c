/*
 * Holds one grid product: id, name, thumbnail, selling price and look_num, all kept as strings as
 * received, so price and count must be parsed before any arithmetic.
 */
package com.quanovio.app.offlineshop.bean;

/** A product of an offline shop in the shop page's grid. */
public class OfflineProductBean {
    public String product_id;
    public String product_name;
    public String image_thumb;
    public String sell_price;
    public String look_num;

    public String getProduct_id() { return product_id; }

    public String getProduct_name() { return product_name; }

    public String getImage_thumb() { return image_thumb; }

    public String getSell_price() { return sell_price; }

    public String getLook_num() { return look_num; }
}
