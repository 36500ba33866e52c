package com.quanovio.app.my.beans;

/** One "Me" menu entry: icon and name. */
public class XyBean {
    public String iron;
    public String name;
}
