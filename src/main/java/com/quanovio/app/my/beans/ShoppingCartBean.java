package com.quanovio.app.my.beans;

import java.util.List;

/** The cart: one group per supplier. */
public class ShoppingCartBean {
    public List<ShoppingCartBean_products> products;

    public List<ShoppingCartBean_products> getProducts() { return products; }
}
