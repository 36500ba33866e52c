/*
 * select starts false and is the only mutable field, so an option list can track its picks in
 * place.
 */
package com.quanovio.app.merchants.beans;

/** A choice of the product form (sales region, delivery). */
public class ReleasesPeiZhiTypeBean {
    public String id;
    public String name;
    public boolean select;

    public String getId() { return id; }

    public String getName() { return name; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
