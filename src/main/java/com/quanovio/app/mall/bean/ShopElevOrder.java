/*
 * Holds one order as public fields; pay_time is a long and the other fields are strings.
 */
package com.quanovio.app.mall.bean;

/** A recent e-voucher order of a shop (supply/electvoucher/GetSupplyOrderList). */
public class ShopElevOrder {
    public String name;
    public String nickname;
    public String sell_price_total;
    public long pay_time;
    public String product_num;
}
