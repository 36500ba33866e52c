package com.quanovio.app.mall.bean;

import java.util.List;

/** Wholesale cart request: the supplier id and the quantities per product variant. */
public class PushWholesale {
    public String id;
    public List<pushExt> ext;

    public void setId(String id) { this.id = id; }
    public void setExt(List<pushExt> ext) { this.ext = ext; }
}
