package com.quanovio.app.mall.bean;

import java.util.List;

/** Product lists of the mall home. */
public class MallDataListBean {
    private List<com.quanovio.app.base.fragment.mall.model.ProductEntity> youLikeList;
    private List<com.quanovio.app.base.fragment.mall.model.ProductEntity> youLikeList1;

    public List<com.quanovio.app.base.fragment.mall.model.ProductEntity> getYouLikeList() {
        return youLikeList;
    }

    public void setYouLikeList(List<com.quanovio.app.base.fragment.mall.model.ProductEntity> youLikeList) {
        this.youLikeList = youLikeList;
    }

    public List<com.quanovio.app.base.fragment.mall.model.ProductEntity> getYouLikeList1() {
        return youLikeList1;
    }

    public void setYouLikeList1(List<com.quanovio.app.base.fragment.mall.model.ProductEntity> youLikeList1) {
        this.youLikeList1 = youLikeList1;
    }
}
