/*
 * The constructor sets all four fields, but they are public and can be reassigned later; img is an
 * int, while sum is kept as a String.
 */
package com.quanovio.app.merchants.beans;

/** A tile of the merchant home or the report: key, title, icon, figure. */
public class BusinessColumnBeans {
    public String id;
    public String title;
    public int img;
    public String sum;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public int getImg() { return img; }

    public String getSum() { return sum; }

    public BusinessColumnBeans(String id, String title, int img, String sum) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.sum = sum;
    }
}
