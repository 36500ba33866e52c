/*
 * Holds a merchant's logo, display name, username and quick-pay settings. is_enable_quickpay is an
 * int that reads 0 when unset, and quick_pay is kept as a String; nothing here decides which
 * values mean quick pay is on.
 */
package com.quanovio.app.mall.bean;

/** A merchant as its QR code describes it. */
public class BusinessDetailBean {
    private String logo;
    private String name;
    private String username;
    private int is_enable_quickpay;
    private String quick_pay;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIs_enable_quickpay() {
        return is_enable_quickpay;
    }

    public void setIs_enable_quickpay(int is_enable_quickpay) {
        this.is_enable_quickpay = is_enable_quickpay;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }
}
