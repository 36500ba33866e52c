/*
 * code is a String key kept beside the display name, and list holds one FreightTypeClassBean per
 * column title, in list order.
 */
package com.quanovio.app.merchants.beans;

import java.util.List;

/** A pricing type (by piece, by weight...) and its column titles. */
public class FreightTypeBean {
    public String name;
    public String code;
    public List<FreightTypeClassBean> list;

    public String getName() { return name; }

    public String getCode() { return code; }

    public List<FreightTypeClassBean> getList() { return list; }
}
