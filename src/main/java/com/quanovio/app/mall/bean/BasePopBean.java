/*
 * Wraps the option list in data, which is null when unset.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** A list of filter options (e.g. industries). */
public class BasePopBean {
    public List<POPBean> data;

    public List<POPBean> getData() { return data; }
}
