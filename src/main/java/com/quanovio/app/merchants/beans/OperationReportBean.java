/*
 * Every counter is a String, so sums or charts must parse them first. The iteration order of
 * income_week depends on the Map implementation that fills it, so a caller that needs date order
 * should sort the keys.
 */
package com.quanovio.app.merchants.beans;

import java.util.Map;

/** Today's figures of the store and its income of the last days (date to amount). */
public class OperationReportBean {
    public String income_today;
    public String order_today;
    /**
     * Stays null unless assigned, so a caller must check it before iterating.
     */
    public Map<String, String> income_week;
    public String browse_product_today;
    public String browse_supply_today;
    public String favorite_today;
    public String cart_today;
    public String wait_pay;
    public String wait_send;
    public String income_yestoday;

    public String getIncome_today() { return income_today; }

    public String getOrder_today() { return order_today; }

    public Map<String, String> getIncome_week() { return income_week; }

    public String getBrowse_product_today() { return browse_product_today; }

    public String getBrowse_supply_today() { return browse_supply_today; }

    public String getFavorite_today() { return favorite_today; }

    public String getCart_today() { return cart_today; }

    public String getWait_pay() { return wait_pay; }

    public String getWait_send() { return wait_send; }

    public String getIncome_yestoday() { return income_yestoday; }
}
