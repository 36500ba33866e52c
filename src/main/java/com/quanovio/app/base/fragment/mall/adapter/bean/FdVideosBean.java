/*
 * Holds an image, a name and a play URL as public String fields, each null until assigned.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

public class FdVideosBean {

    public String img;


    public String name;
    public String playUrl;

}
