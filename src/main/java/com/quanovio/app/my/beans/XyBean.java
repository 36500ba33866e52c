/*
 * Three public text fields with no behaviour; callers read them directly.
 */
package com.quanovio.app.my.beans;

/**
 * One course category of the Me page grid (yxd/sxy/Category): its id, name and icon.
 */
public class XyBean {
    public String id;
    public String name;
    public String iron;
}
