/*
 * assigns the seven view fields of a ProductDetailsAdapter.ViewHolder (image, name, price, decimal
 * part, sales text, struck price and the clickable card body) by looking up their IDs under a
 * source view. Any missing or wrongly typed view makes construction throw. unbind nulls all seven
 * and works once.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.RoundImageView;

import app.res.IdRes;

public class ProductDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ProductDetailsAdapter.ViewHolder target;

    public ProductDetailsAdapter$ViewHolder_ViewBinding(ProductDetailsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.productImg = Utils.findRequiredViewAsType(source, IdRes.product_img, "field 'productImg'", RoundImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
        target.productCollection = Utils.findRequiredViewAsType(source, IdRes.product_collection, "field 'productCollection'", TextView.class);
        // chanpin is the LinearLayout that ProductDetailsAdapter gives its click listener.
        target.chanpin = Utils.findRequiredViewAsType(source, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
        target.tv_xiaoshu = Utils.findRequiredViewAsType(source, IdRes.xiaoshu, "field 'tv_xiaoshu'", TextView.class);
        target.tv_huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'tv_huaxian'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductDetailsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before the fields, so a second unbind throws
        // IllegalStateException.
        this.target = null;

        target.productImg = null;
        target.productName = null;
        target.productPrice = null;
        target.productCollection = null;
        target.chanpin = null;
        target.tv_xiaoshu = null;
        target.tv_huaxian = null;
    }
}
