package com.quanovio.app.mall.bean;

import com.quanovio.app.my.beans.ShoppingCartBean_prdouct_list;

import java.util.List;

/** One delivery group of a cart supplier: its products. */
public class ShoppingCartBean_delivery_list {
    public List<ShoppingCartBean_prdouct_list> product_list;

    public List<ShoppingCartBean_prdouct_list> getProduct_list() { return product_list; }
}
