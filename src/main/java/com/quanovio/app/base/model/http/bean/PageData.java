/*
 * Generic holder for one page of results whose fields carry the paging counts; current_page
 * against last_page tells a caller whether more pages remain, and data stays null when the reply
 * has no list.
 */
package com.quanovio.app.base.model.http.bean;

import java.util.List;

/**
 * One page of a list reply: the items in data, with the paging numbers.
 */
public class PageData<T> {
    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
