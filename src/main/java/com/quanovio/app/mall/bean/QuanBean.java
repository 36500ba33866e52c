package com.quanovio.app.mall.bean;

/** A deduction coupon that can be used for an order (id -1 = no coupon). */
public class QuanBean {
    public int id;
    public String limit_amount_str;
    public String amount;
    public boolean check;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getLimit_amount_str() { return limit_amount_str; }
    public void setLimit_amount_str(String limit_amount_str) { this.limit_amount_str = limit_amount_str; }
    public String getAmount() { return amount; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
