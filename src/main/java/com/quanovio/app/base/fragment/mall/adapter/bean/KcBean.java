/*
 * Holds an id, title, w_time and cover as public String fields with no accessors; all four are
 * null until assigned, and w_time is text rather than a number.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

public class KcBean {

    public String id;
    public String title;
    public String w_time;
    public String cover;
}
