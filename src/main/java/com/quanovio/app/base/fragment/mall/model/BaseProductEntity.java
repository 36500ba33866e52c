/*
 * Wrapper whose data list holds one page of products; getData returns the field as is, null if
 * never set.
 */
package com.quanovio.app.base.fragment.mall.model;

import java.util.List;

/** A page of products. */
public class BaseProductEntity {
    public List<ProductEntity> data;

    public List<ProductEntity> getData() { return data; }
}
