/*
 * Holds the groups as a private list with a getter and setter. The list has no default, so it is
 * null until set.
 */
package com.quanovio.app.my.beans;

import java.util.List;

/** The cart of one product type (buyer/cart/lists): seller groups. */
public class ShoppingCartBean {
    private List<ShoppingCartBean_products> products;

    public List<ShoppingCartBean_products> getProducts() {
        return products;
    }

    public void setProducts(List<ShoppingCartBean_products> products) {
        this.products = products;
    }
}
