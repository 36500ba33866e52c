/*
 * Holds seven shop figures as public String fields, set and read directly, so arithmetic on any of
 * them needs parsing first.
 */
package com.quanovio.app.mall.bean;

/** E-voucher figures of a shop (supply/electvoucher/GetSupplyBonusInfo). */
public class ShopElevInfo {
    public String bonus_day;
    public String income;
    public String voucher_remain_total;
    public String voucher_total;
    public String bonus_yesterday_total;
    public String bonus_total;
    public String rules;
}
