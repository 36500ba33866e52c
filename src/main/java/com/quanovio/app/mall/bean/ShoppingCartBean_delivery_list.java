/*
 * Wraps a list of cart lines whose type lives in com.quanovio.app.my.beans and is named by its
 * full path, so no import is needed; the list is null until set.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** One delivery group of a seller's cart lines. */
public class ShoppingCartBean_delivery_list {
    private List<com.quanovio.app.my.beans.ShoppingCartBean_prdouct_list> product_list;

    public List<com.quanovio.app.my.beans.ShoppingCartBean_prdouct_list> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<com.quanovio.app.my.beans.ShoppingCartBean_prdouct_list> product_list) {
        this.product_list = product_list;
    }
}
