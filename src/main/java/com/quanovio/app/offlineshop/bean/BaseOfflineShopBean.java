/*
 * Mirrors the reply's nesting: the shops sit two levels down, so callers go through getList() and
 * then getData(), and either level may be null if left unfilled.
 */
package com.quanovio.app.offlineshop.bean;

import java.util.List;

/** Answer of supply/supply/Lists: one page of shops under list.data. */
public class BaseOfflineShopBean {
    public ListBean list;

    public ListBean getList() { return list; }

    public static class ListBean {
        public List<OfflineShopBean> data;

        public List<OfflineShopBean> getData() { return data; }
    }
}
