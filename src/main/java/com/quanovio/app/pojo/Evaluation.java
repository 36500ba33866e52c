package com.quanovio.app.pojo;

import com.quanovio.app.base.pojo.BaseBean;

/** The evaluation of an order's products, sent as its fields (the evaluate screen fills it). */
public class Evaluation extends BaseBean {
    public String id;
}
