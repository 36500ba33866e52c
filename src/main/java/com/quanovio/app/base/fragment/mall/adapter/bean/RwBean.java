/*
 * Plain holder of seven String fields with no methods. w_time is a String here.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

public class RwBean {

    public String link_in;
    public String id;
    public String iron;
    public String name;
    public String reward;
    public String w_time;
    public String button_tip;

}
