/*
 * Holds the product id and a list of pushExt entries; setExt stores the given list reference
 * itself, and both fields are null until set.
 */
package com.quanovio.app.mall.bean;

import java.util.List;

/** A wholesale order request: product id and chosen variants. */
public class PushWholesale {
    private String id;
    private List<pushExt> ext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<pushExt> getExt() {
        return ext;
    }

    public void setExt(List<pushExt> ext) {
        this.ext = ext;
    }
}
