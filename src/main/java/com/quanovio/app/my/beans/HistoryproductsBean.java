/*
 * Wraps one page of entries. list starts as an empty HistoryproductsBean_list, so getList() is
 * non-null on a new bean.
 */
package com.quanovio.app.my.beans;

/**
 * A page of browsing history (user/history/getHistoryList).
 */
public class HistoryproductsBean {
    public HistoryproductsBean_list list = new HistoryproductsBean_list();

    public HistoryproductsBean_list getList() { return list; }
}
