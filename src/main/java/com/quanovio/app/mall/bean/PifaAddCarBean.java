/*
 * Holds two parallel comma-separated strings, so the nth quantity in num belongs to the nth ext id
 * in extid, and callers must keep both lists the same length.
 */
package com.quanovio.app.mall.bean;

/** A wholesale add-to-cart request: comma lists of ext ids and of their quantities. */
public class PifaAddCarBean {
    private String extid;
    private String num;

    public String getExtid() {
        return extid;
    }

    public void setExtid(String extid) {
        this.extid = extid;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
