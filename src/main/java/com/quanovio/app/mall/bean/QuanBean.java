/*
 * Holds a coupon's id, its limit text, its amount and a check flag, each behind a getter and
 * setter.
 */
package com.quanovio.app.mall.bean;

/** A deduction coupon offered on order confirmation; id -1 means none. */
public class QuanBean {
    /**
     * A new QuanBean has id 0, not -1, so an entry that means no coupon must be given -1 through
     * setId.
     */
    private int id;
    private String limit_amount_str;
    private String amount;
    /**
     * check starts false and changes only through setCheck.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLimit_amount_str() {
        return limit_amount_str;
    }

    public void setLimit_amount_str(String limit_amount_str) {
        this.limit_amount_str = limit_amount_str;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
