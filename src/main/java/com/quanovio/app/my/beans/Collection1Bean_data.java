/*
 * Holds one favourite-goods row as public fields read through getters. All are strings except
 * sell_type, an int.
 */
package com.quanovio.app.my.beans;

/**
 * One favourite product.
 */
public class Collection1Bean_data {
    public String user_id;
    public String product_id;
    public String product_name;
    public String image;
    /**
     * sell_price and score are kept as the server's text, like w_time, so any arithmetic or date
     * handling must parse them first.
     */
    public String sell_price;
    public String score;
    public int sell_type;
    public String supply_name;
    public String w_time;
    public String active;

    public String getUser_id() { return user_id; }

    public String getProduct_id() { return product_id; }

    public String getProduct_name() { return product_name; }

    public String getImage() { return image; }

    public String getSell_price() { return sell_price; }

    public String getScore() { return score; }

    public int getSell_type() { return sell_type; }

    public String getSupply_name() { return supply_name; }

    public String getW_time() { return w_time; }

    public String getActive() { return active; }
}
