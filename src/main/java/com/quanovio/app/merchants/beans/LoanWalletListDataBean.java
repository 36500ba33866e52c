/*
 * Every field is a String, number included, so amounts must be parsed before any arithmetic, and
 * w_time is kept as the text it is given.
 */
package com.quanovio.app.merchants.beans;

/** A record of the merchant wallet. */
public class LoanWalletListDataBean {
    public String id;
    public String number;
    public String remark;
    public String typname;
    public String w_time;

    public String getId() { return id; }

    public String getNumber() { return number; }

    public String getRemark() { return remark; }

    public String getTypname() { return typname; }

    public String getW_time() { return w_time; }
}
