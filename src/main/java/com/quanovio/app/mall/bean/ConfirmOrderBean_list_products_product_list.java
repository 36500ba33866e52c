/*
 * Holds one product line of a preview: image, name, spec name, stock, count, score, two prices and
 * product_ext_id. Every value, counts and prices included, is a String. A check such as total_num
 * against stock needs both parsed, because as text "10" sorts before "3".
 */
package com.quanovio.app.mall.bean;

/** A product line of an order preview. */
public class ConfirmOrderBean_list_products_product_list {
    private String image;
    private String product_name;
    private String spec_name;
    /**
     * stock and total_num are both Strings; an empty or null one has no numeric value and has to
     * be handled before parsing.
     */
    private String stock;
    private String total_num;
    private String score;
    private String sell_price;
    private String symbol_price;
    private String product_ext_id;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getSymbol_price() {
        return symbol_price;
    }

    public void setSymbol_price(String symbol_price) {
        this.symbol_price = symbol_price;
    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public void setProduct_ext_id(String product_ext_id) {
        this.product_ext_id = product_ext_id;
    }
}
