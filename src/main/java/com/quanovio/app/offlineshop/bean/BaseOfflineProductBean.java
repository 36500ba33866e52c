/*
 * Wraps the product list of that reply in data, each item an OfflineProductBean.
 */
package com.quanovio.app.offlineshop.bean;

import java.util.List;

/** Answer of product/product/GuessYouLikeLists for a shop. */
public class BaseOfflineProductBean {
    public List<OfflineProductBean> data;

    public List<OfflineProductBean> getData() { return data; }
}
