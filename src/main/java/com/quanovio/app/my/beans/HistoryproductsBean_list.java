/*
 * Holds the entries in a list created empty. Callers can iterate or add to data before any page
 * arrives without a null check.
 */
package com.quanovio.app.my.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one page of browsing history (empty until the server's page is read).
 */
public class HistoryproductsBean_list {
    public List<HistoryproductsBean_data> data = new ArrayList<>();

    public List<HistoryproductsBean_data> getData() { return data; }
}
