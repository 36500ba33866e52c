/*
 * total is a String, so callers parse it before counting with it; data stays null until assigned,
 * because no list is created here.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** A page of the store's products and how many there are. */
public class CommodityManagementFragmentBean {
    public String total;
    public List<CommodityManagementFragmentDataBean> data;

    public String getTotal() { return total; }

    public List<CommodityManagementFragmentDataBean> getData() { return data; }
}
