/*
 * check starts false and is the only field with a setter, so a value's checked state changes
 * without touching its id or name.
 */
package com.quanovio.app.merchants.beans;

/** A value of a spec. */
public class CommoditySpecificationChildBean {
    public String id;
    public String name;
    public boolean check;

    public String getId() { return id; }

    public String getName() { return name; }

    public boolean isCheck() { return check; }

    public void setCheck(boolean check) { this.check = check; }
}
