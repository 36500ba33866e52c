/*
 * Holds one history entry as public strings. The product_* fields describe a product entry and the
 * supply_* fields a shop. id, type, data_id, w_time and active are shared by both kinds.
 */
package com.quanovio.app.my.beans;

/**
 * One browsing-history entry: a product (type "0") or a shop, with the date it was viewed.
 * check is the row's selection in edit mode (not sent by the server).
 */
public class HistoryproductsBean_data {
    public String id;
    /**
     * Compared as text, so the product case is the string "0", not the number.
     */
    public String type;
    public String data_id;
    public String w_time;
    public String active;
    public String product_name;
    public String product_image;
    public String product_price;
    public String product_market_price;
    public String product_supply_name;
    public String supply_id;
    public String supply_name;
    public String supply_logo;
    /**
     * transient keeps check out of Java serialization and, by Gson's default, out of JSON. Every
     * parsed entry starts unchecked, and the edit mode's selection lives only on the bean in
     * memory.
     */
    public transient boolean check;

    public String getId() { return id; }

    public String getType() { return type; }

    public String getData_id() { return data_id; }

    public String getW_time() { return w_time; }

    public String getActive() { return active; }

    public String getProduct_name() { return product_name; }

    public String getProduct_image() { return product_image; }

    public String getProduct_price() { return product_price; }

    public String getProduct_market_price() { return product_market_price; }

    public String getProduct_supply_name() { return product_supply_name; }

    public String getSupply_id() { return supply_id; }

    public String getSupply_name() { return supply_name; }

    public String getSupply_logo() { return supply_logo; }

    public boolean isCheck() { return check; }

    public void setCheck(boolean check) { this.check = check; }
}
