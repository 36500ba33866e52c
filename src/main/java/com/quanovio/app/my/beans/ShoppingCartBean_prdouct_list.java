/*
 * Holds one cart line as private fields with getters. The core fields also have setters. active,
 * market_price, spec, spec_value, stock_virtual, symbol_price and tel are read-only once filled.
 * childIsChecked sits alongside the server fields as the line's own tick and starts false on a new
 * bean.
 */
package com.quanovio.app.my.beans;

import java.util.List;

/** A product line in the cart. */
public class ShoppingCartBean_prdouct_list {
        private String active;
        public String getActive() { return active; }
        private String market_price;
        public String getMarket_price() { return market_price; }
        /**
         * Spec options of the line, typed by ProductSpecBean from the mall bean package; null
         * until filled.
         */
        private List<com.quanovio.app.mall.bean.ProductSpecBean> spec;
        public List<com.quanovio.app.mall.bean.ProductSpecBean> getSpec() { return spec; }
        private String spec_value;
        public String getSpec_value() { return spec_value; }
        /**
         * Stock kept as text, like total_num and the prices, so a check of quantity against stock
         * must parse both first.
         */
        private String stock_virtual;
        public String getStock_virtual() { return stock_virtual; }
        private String symbol_price;
        public String getSymbol_price() { return symbol_price; }
        private String tel;
        public String getTel() { return tel; }

    private String id;
    private String product_id;
    private String product_ext_id;
    private String product_name;
    private String image;
    private String spec_name;
    private String sell_price;
    private String score;
    /**
     * Quantity kept as a string. setTotal_num changes it on the bean only; nothing here sends the
     * change anywhere.
     */
    private String total_num;
    /**
     * An int, unlike the other server fields, so it can be compared as a number directly.
     */
    private int sell_type;
    /**
     * Not marked transient, so it takes part in Java serialization along with the server fields.
     */
    private boolean childIsChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public int getSell_type() {
        return sell_type;
    }

    public void setSell_type(int sell_type) {
        this.sell_type = sell_type;
    }

    public boolean isChildIsChecked() {
        return childIsChecked;
    }

    public void setChildIsChecked(boolean childIsChecked) {
        this.childIsChecked = childIsChecked;
    }
}
