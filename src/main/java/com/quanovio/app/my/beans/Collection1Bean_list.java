/*
 * Holds the rows of one page. data has no default, so it is null until set.
 */
package com.quanovio.app.my.beans;

import java.util.List;

/**
 * A page of favourite goods (user/favorite/GetFavoriteList, favType 0).
 */
public class Collection1Bean_list {
    public List<Collection1Bean_data> data;

    public List<Collection1Bean_data> getData() { return data; }
}
