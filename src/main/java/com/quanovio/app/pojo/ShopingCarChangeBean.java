/*
 * Holds product and price data as Gson reads it from JSON, with a plain getter and setter per
 * field and no logic or validation. Identifiers such as product_id arrive as numbers in the sample
 * but are kept as strings. sell_type, stock, book_isbook, ext_type and user_id are ints, and all
 * prices, weights and scores stay decimal text.
 */
package com.quanovio.app.pojo;

public class ShopingCarChangeBean {

    /**
     * username :
     * sell_type : 0
     * symbol_price : cny
     * product_id : 3
     * product_ext_id : 1
     * spec_name : 规格名称
     * spec_value :
     * spec_colorimg :
     * spec_colorimg_desc : 颜色对应名称
     * stock : 10000
     * sell_price : 12.0000
     * pv : 0.0000
     * score : 0.0000
     * delivery_price : 10
     * coupon : 1
     * product_weight : 0.00
     * supply_price : 0.0000
     * agent_price : 0.0000
     * asset_price : 0
     * book_isbook : 0
     * asset_symbol : app_yuer
     * ext_type : 1
     * user_id : 5
     */

    public String username;
    /**
     * An int; a missing key reads as 0, the same as the sample value.
     */
    public int sell_type;
    public String symbol_price;
    /**
     * Declared String though the sample sends 3; Gson stores a JSON number in a String field as
     * its text, so 3 becomes "3".
     */
    public String product_id;
    public String product_ext_id;
    public String spec_name;
    public String spec_value;
    public String spec_colorimg;
    public String spec_colorimg_desc;
    /**
     * An int, so a stock of 10000 compares directly without parsing.
     */
    public int stock;
    /**
     * Text such as 12.0000 keeps its four decimal places; parse it, for instance with BigDecimal,
     * before doing arithmetic.
     */
    public String sell_price;
    public String pv;
    public String score;
    /**
     * The sample sends delivery_price as the number 10, which lands here as the text "10".
     */
    public String delivery_price;
    public String coupon;
    public String product_weight;
    public String supply_price;
    public String agent_price;
    public String asset_price;
    public int book_isbook;
    /**
     * Text key such as app_yuer, the same form RechargeWay's sample shows for wallet_key.
     */
    public String asset_symbol;
    public int ext_type;
    /**
     * user_id is an int, unlike product_id and product_ext_id, so comparing them needs a
     * conversion.
     */
    public int user_id;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSell_type() {
        return sell_type;
    }

    public void setSell_type(int sell_type) {
        this.sell_type = sell_type;
    }

    public String getSymbol_price() {
        return symbol_price;
    }

    public void setSymbol_price(String symbol_price) {
        this.symbol_price = symbol_price;
    }

    /**
     * Returns the id as text; callers that need a number must parse it.
     */
    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public void setProduct_ext_id(String product_ext_id) {
        this.product_ext_id = product_ext_id;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    public String getSpec_colorimg() {
        return spec_colorimg;
    }

    public void setSpec_colorimg(String spec_colorimg) {
        this.spec_colorimg = spec_colorimg;
    }

    public String getSpec_colorimg_desc() {
        return spec_colorimg_desc;
    }

    public void setSpec_colorimg_desc(String spec_colorimg_desc) {
        this.spec_colorimg_desc = spec_colorimg_desc;
    }

    /**
     * Stores the value without range checks, so a negative stock is kept as given.
     */
    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Returns the stored text unchanged, including null when the key was absent.
     */
    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getProduct_weight() {
        return product_weight;
    }

    public void setProduct_weight(String product_weight) {
        this.product_weight = product_weight;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    public String getAgent_price() {
        return agent_price;
    }

    public void setAgent_price(String agent_price) {
        this.agent_price = agent_price;
    }

    public String getAsset_price() {
        return asset_price;
    }

    public void setAsset_price(String asset_price) {
        this.asset_price = asset_price;
    }

    /**
     * Held as an int (the sample value is 0) and returned as-is.
     */
    public int getBook_isbook() {
        return book_isbook;
    }

    public void setBook_isbook(int book_isbook) {
        this.book_isbook = book_isbook;
    }

    public String getAsset_symbol() {
        return asset_symbol;
    }

    public void setAsset_symbol(String asset_symbol) {
        this.asset_symbol = asset_symbol;
    }

    public int getExt_type() {
        return ext_type;
    }

    public void setExt_type(int ext_type) {
        this.ext_type = ext_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
