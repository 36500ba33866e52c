/*
 * Holds one favourite-shop row as four public strings with getters. eva stays text, so showing it
 * as a number needs parsing.
 */
package com.quanovio.app.my.beans;

/**
 * One favourite shop: its logo, name and rating (eva).
 */
public class Collection2Bean_data {
    public String user_id;
    public String logo;
    public String name;
    public String eva;

    public String getUser_id() { return user_id; }

    public String getLogo() { return logo; }

    public String getName() { return name; }

    public String getEva() { return eva; }
}
