/*
 * Holds five public fields with no accessors; status is an int that reads 0 when unset, and the
 * Strings stay null.
 */
package com.quanovio.app.mall.bean;

/** Business licence state (user/user/GetLicenseInfo); also the image answer of yxd/data/Strategy. */
public class LicenInfo {
    public String img;
    public String name;
    public int status;
    public String license;
    public String comment;
}
