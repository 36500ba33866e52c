/*
 * Carries one wholesale variant line as a mutable holder: ids is a single String, num and price
 * read 0 until their setters run, and ids stays null until set.
 */
package com.quanovio.app.mall.bean;

/** One wholesale variant line: spec value ids, quantity, unit price. */
public class pushExt {
    private String ids;
    private int num;
    private double price;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
