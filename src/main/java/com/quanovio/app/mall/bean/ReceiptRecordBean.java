/*
 * Holds a receipt's amount, remark and pay time, all as strings behind getter and setter pairs.
 */
package com.quanovio.app.mall.bean;

/** A quick-pay receipt. */
public class ReceiptRecordBean {
    private String price_pay;
    private String remark;
    /**
     * pay_time is a String here, while ShopElevOrder keeps its pay_time as a long, so the two need
     * different handling.
     */
    private String pay_time;

    public String getPrice_pay() {
        return price_pay;
    }

    public void setPrice_pay(String price_pay) {
        this.price_pay = price_pay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }
}
