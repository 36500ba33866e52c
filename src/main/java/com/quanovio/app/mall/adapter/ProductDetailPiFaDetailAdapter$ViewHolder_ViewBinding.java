/*
 * binds the title text view and the LinearLayout cell body of a
 * ProductDetailPiFaDetailAdapter.ViewHolder from a source view. unbind nulls both fields and may
 * run only once.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ProductDetailPiFaDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ProductDetailPiFaDetailAdapter.ViewHolder target;

    public ProductDetailPiFaDetailAdapter$ViewHolder_ViewBinding(ProductDetailPiFaDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.productClassName = Utils.findRequiredViewAsType(source, IdRes.product_class_name, "field 'productClassName'", TextView.class);
        // item_body must be a LinearLayout in this layout; the holder's constructor then replaces
        // its layout params, so this lookup has to succeed first.
        target.itemBody = Utils.findRequiredViewAsType(source, IdRes.item_body, "field 'itemBody'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductDetailPiFaDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productClassName = null;
        target.itemBody = null;
    }
}
