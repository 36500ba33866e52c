/*
 * A single public title field, read through its getter.
 */
package com.quanovio.app.merchants.beans;

/** A column title of a pricing type. */
public class FreightTypeClassBean {
    public String title;

    public String getTitle() { return title; }
}
