/*
 * Groups a product id, a quantity and a property string, all kept as text. The constructor sets
 * all three together, and getters and setters expose them individually. toString prints all three
 * in quotes, so a null field shows as 'null'.
 */
package com.quanovio.app.offlineshop.bean;

public class productNum {
    public String product_id;
    public String quantity;
    public String product_property;

    /**
     * There is no no-argument constructor, so every instance needs all three values up front. None
     * is checked, and quantity is not validated as a number.
     */
    public productNum(String product_id, String quantity, String product_property) {
        this.product_id = product_id;
        this.quantity = quantity;
        this.product_property = product_property;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_property() {
        return product_property;
    }

    public void setProduct_property(String product_property) {
        this.product_property = product_property;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "productNum{" +
                "product_id='" + product_id + '\'' +
                ", quantity='" + quantity + '\'' +
                ", product_property='" + product_property + '\'' +
                '}';
    }
}
