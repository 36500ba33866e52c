/*
 * Pairs a list of HotActiveVideoBean.HotsBean.ListBean products with the View that shows them,
 * through plain getters and setters.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import android.view.View;

import java.util.List;

public class NewProductsGridBean {

    /**
     * Null until setMban is called; getMban returns it unchanged.
     */
    public List<HotActiveVideoBean.HotsBean.ListBean> mban;
    /**
     * Holds a strong reference to the View, and through it to the View's Context, for as long as
     * this bean is reachable.
     */
    public View pageView;


    public List<HotActiveVideoBean.HotsBean.ListBean> getMban() {
        return mban;
    }

    public View getPageView() {
        return pageView;
    }

    public void setMban(List<HotActiveVideoBean.HotsBean.ListBean> mban) {
        this.mban = mban;
    }

    public void setPageView(View pageView) {
        this.pageView = pageView;
    }


}
