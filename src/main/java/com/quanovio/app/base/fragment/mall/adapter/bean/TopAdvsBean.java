/*
 * Four AdvertEntity slots named by corner. No constructor fills them, so any slot may be null.
 */
package com.quanovio.app.base.fragment.mall.adapter.bean;

import com.quanovio.app.base.fragment.mall.model.AdvertEntity;

public class TopAdvsBean {

    public  AdvertEntity leftTop;
    public AdvertEntity rightTop;
    public AdvertEntity leftDown;
    public AdvertEntity rightDown;
}
