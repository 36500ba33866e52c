package com.quanovio.app.mall.bean;

/**
 * A shop's details from supply/supply/GetSupplyInfo, as the QR quick-pay route reads them: the
 * shop's user name, name, logo, whether it takes quick pay (1) and its quick-pay percentage.
 */
public class BusinessDetailBean {
    public String username;
    public String name;
    public String logo;
    public int is_enable_quickpay;
    public String quick_pay;

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getIs_enable_quickpay() {
        return is_enable_quickpay;
    }

    public String getQuick_pay() {
        return quick_pay;
    }
}
