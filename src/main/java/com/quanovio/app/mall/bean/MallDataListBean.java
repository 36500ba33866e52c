package com.quanovio.app.mall.bean;

import com.quanovio.app.base.fragment.mall.model.ProductEntity;

/** One row of the two-column "you like" grid: a left and a right product (the right may be null). */
public class MallDataListBean {
    public ProductEntity youLikeList;
    public ProductEntity youLikeList1;

    public ProductEntity getYouLikeList() { return youLikeList; }

    public void setYouLikeList(ProductEntity youLikeList) { this.youLikeList = youLikeList; }

    public ProductEntity getYouLikeList1() { return youLikeList1; }

    public void setYouLikeList1(ProductEntity youLikeList1) { this.youLikeList1 = youLikeList1; }
}
