/*
 * Wraps the list of IndustryDataBean entries; data is null until assigned.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** The industries a store may be filed under. */
public class IndustryBean {
    public List<IndustryDataBean> data;

    public List<IndustryDataBean> getData() { return data; }
}
