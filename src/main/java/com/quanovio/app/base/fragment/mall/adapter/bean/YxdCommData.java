/*
 * Plain holder of seven String fields with no methods. Count-like values such as buy_num stay
 * text.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

public class YxdCommData {

    public String buy_num;
    public String deduct;
    public String desc;
    public String time;
    public String web_wx;

    public String welfare_num;
    public String welfare_user;
}
