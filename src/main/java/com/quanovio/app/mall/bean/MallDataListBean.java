/*
 * Holds two ProductEntity values, each a single entity rather than a collection, and either one is
 * null until set. Both use the full type name instead of an import.
 */
package com.quanovio.app.mall.bean;

/** Product lists of the mall home. */
public class MallDataListBean {
    private com.quanovio.app.base.fragment.mall.model.ProductEntity youLikeList;
    private com.quanovio.app.base.fragment.mall.model.ProductEntity youLikeList1;

    public com.quanovio.app.base.fragment.mall.model.ProductEntity getYouLikeList() {
        return youLikeList;
    }

    public void setYouLikeList(com.quanovio.app.base.fragment.mall.model.ProductEntity youLikeList) {
        this.youLikeList = youLikeList;
    }

    public com.quanovio.app.base.fragment.mall.model.ProductEntity getYouLikeList1() {
        return youLikeList1;
    }

    public void setYouLikeList1(com.quanovio.app.base.fragment.mall.model.ProductEntity youLikeList1) {
        this.youLikeList1 = youLikeList1;
    }
}
