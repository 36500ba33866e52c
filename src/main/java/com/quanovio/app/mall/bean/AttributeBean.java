/*
 * Holds the server's answer for one spec combination. Stock and sell type are ints that read 0
 * when unset. Score and both prices are Strings, so any arithmetic on them has to parse them
 * first, and an empty or null value has to be handled before that.
 */
package com.quanovio.app.mall.bean;

/** Price and stock of one spec combination (basic/product_ext/Info). */
public class AttributeBean {
    private int stock_virtual;
    private String spec_colorimg;
    private int sell_type;
    private String score;
    private String sell_price;
    private String symbol_price;

    public int getStock_virtual() {
        return stock_virtual;
    }

    public String getSpec_colorimg() {
        return spec_colorimg;
    }

    public int getSell_type() {
        return sell_type;
    }

    public String getScore() {
        return score;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getSymbol_price() {
        return symbol_price;
    }
}
