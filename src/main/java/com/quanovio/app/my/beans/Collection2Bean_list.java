/*
 * Holds the rows of one page. data has no default, so it is null until set.
 */
package com.quanovio.app.my.beans;

import java.util.List;

/**
 * A page of favourite shops (user/favorite/GetFavoriteList, favType 1).
 */
public class Collection2Bean_list {
    public List<Collection2Bean_data> data;

    public List<Collection2Bean_data> getData() { return data; }
}
