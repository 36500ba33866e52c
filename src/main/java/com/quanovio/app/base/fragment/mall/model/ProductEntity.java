/*
 * Holds one product's backend fields, most of them strings, including prices and ids. Most
 * accessors only get or set, but some shape the value on read. getMarket_price stores "0" when the
 * price is empty, and getProduct_id trims a trailing ".0" and stores the result. getSymbol_price
 * returns "¥" when the symbol is empty but does not store it. getLook_num returns the count as
 * text.
 */
package com.quanovio.app.base.fragment.mall.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 商品详情数据
 */
public class ProductEntity {

    public String active;
    /**
     * category_id is a long here, while MallBean keeps its category_id as a String.
     */
    public long category_id;

    public String coupon;
    public String image;
    public String image_thumb;
    public int is_mark;
    /**
     * Stored as a long, but getLook_num returns a String; two setters, one taking long and one
     * taking int, both write this field.
     */
    public long look_num;
    /**
     * Prices such as market_price, sell_price and supply_price are text, so any arithmetic on them
     * needs parsing first.
     */
    public String market_price;
    public String product_ext_id;
    public String product_id;
    public String product_name;
    public String product_no;
    public String product_weight;
    public String pv;
    public int recommend_type;
    public String reward_coupon;
    public String reward_score;
    public String score;
    public long sell_num;
    public String sell_price;
    public int sell_type;
    public String spec_name;
    public String spec_value;
    /**
     * 对应 JSON 中的 stock 字段
     * @see SerializedName
     */
    @SerializedName("stock")
    public String stock_virtual;
    public String supply_name;
    public String supply_price;
    public String supply_tel;
    public String supply_user_id;
    public String symbol_price;
    public String user_id;
    public String username;

    public String getActive() {
        return active;
    }

    public long getCategory_id() {
        return category_id;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getImage() {
        return image;
    }

    public String getImage_thumb() {
        return image_thumb;
    }

    public int getIs_mark() {
        return is_mark;
    }

    public String getLook_num() {
        // Concatenating with "" turns the count into decimal text, so 1500 gives "1500"; the
        // result is never null.
        return look_num + "";
    }

    public String getMarket_price() {
        // Both null and "" become "0", and "0" is written back, so after the first read
        // market_price is never empty.
        if(TextUtils.isEmpty(market_price)){
            market_price = "0";
        }
        return market_price;
    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public String getProduct_id() {
        // Null passes through unchanged. "305.0" becomes "305" and replaces the stored id, while
        // "305.5" is left as it is.
        if(product_id != null){
            if (product_id.endsWith(".0")) {
                product_id = product_id.substring(0, product_id.length() - 2);
            }
        }
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_no() {
        return product_no;
    }

    public String getProduct_weight() {
        return product_weight;
    }

    public String getPv() {
        return pv;
    }

    public int getRecommend_type() {
        return recommend_type;
    }

    public String getReward_coupon() {
        return reward_coupon;
    }

    public String getReward_score() {
        return reward_score;
    }

    public String getScore() {
        return score;
    }

    public long getSell_num() {
        return sell_num;
    }

    public String getSell_price() {
        return sell_price;
    }

    public int getSell_type() {
        return sell_type;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public String getStock_virtual() {
        return stock_virtual;
    }

    public String getSupply_name() {
        return supply_name;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public String getSupply_tel() {
        return supply_tel;
    }

    public String getSupply_user_id() {
        return supply_user_id;
    }

    public String getSymbol_price() {
        // An empty or null symbol yields "¥" without updating the field, so the stored value stays
        // empty and every call repeats the check.
        if(TextUtils.isEmpty(symbol_price)){
            return "¥";
        }
        return symbol_price;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_thumb(String image_thumb) {
        this.image_thumb = image_thumb;
    }

    public void setIs_mark(int is_mark) {
        this.is_mark = is_mark;
    }

    public void setLook_num(long look_num) {
        this.look_num = look_num;
    }

    /**
     * An empty value is accepted here; getMarket_price replaces it with "0" on the next read.
     */
    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setProduct_ext_id(String product_ext_id) {
        this.product_ext_id = product_ext_id;
    }

    /**
     * Stores the raw value; the ".0" trimming happens only when getProduct_id is next called.
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public void setProduct_weight(String product_weight) {
        this.product_weight = product_weight;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setRecommend_type(int recommend_type) {
        this.recommend_type = recommend_type;
    }

    public void setReward_coupon(String reward_coupon) {
        this.reward_coupon = reward_coupon;
    }

    public void setReward_score(String reward_score) {
        this.reward_score = reward_score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSell_num(long sell_num) {
        this.sell_num = sell_num;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setSell_type(int sell_type) {
        this.sell_type = sell_type;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    public void setStock_virtual(String stock_virtual) {
        this.stock_virtual = stock_virtual;
    }

    public void setSupply_name(String supply_name) {
        this.supply_name = supply_name;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    public void setSupply_tel(String supply_tel) {
        this.supply_tel = supply_tel;
    }

    public void setSupply_user_id(String supply_user_id) {
        this.supply_user_id = supply_user_id;
    }

    /**
     * An empty symbol set here still reads back as "¥".
     */
    public void setSymbol_price(String symbol_price) {
        this.symbol_price = symbol_price;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The int is widened to long. A call with an int argument picks this overload, and a call with
     * a long argument picks the other one.
     */
    public void setLook_num(int look_num) {
        this.look_num = look_num;
    }
}
