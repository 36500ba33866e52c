package com.quanovio.app.mall.bean;

/** E-voucher figures of a shop. */
public class ShopElevInfo {
    private String bonus_day;
    private String income;
    private String voucher_remain_total;
    private String voucher_total;
    private String bonus_yesterday_total;
    private String bonus_total;
    private String rules;

    public String getBonus_day() {
        return bonus_day;
    }

    public void setBonus_day(String bonus_day) {
        this.bonus_day = bonus_day;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getVoucher_remain_total() {
        return voucher_remain_total;
    }

    public void setVoucher_remain_total(String voucher_remain_total) {
        this.voucher_remain_total = voucher_remain_total;
    }

    public String getVoucher_total() {
        return voucher_total;
    }

    public void setVoucher_total(String voucher_total) {
        this.voucher_total = voucher_total;
    }

    public String getBonus_yesterday_total() {
        return bonus_yesterday_total;
    }

    public void setBonus_yesterday_total(String bonus_yesterday_total) {
        this.bonus_yesterday_total = bonus_yesterday_total;
    }

    public String getBonus_total() {
        return bonus_total;
    }

    public void setBonus_total(String bonus_total) {
        this.bonus_total = bonus_total;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
