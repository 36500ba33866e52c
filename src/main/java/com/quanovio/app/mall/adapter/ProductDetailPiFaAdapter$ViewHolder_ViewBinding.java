/*
 * assigns the two text fields of a ProductDetailPiFaAdapter$ViewHolder by looking up their IDs
 * under a source view, and nulls them again on unbind. A layout without either view fails at
 * construction.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ProductDetailPiFaAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ProductDetailPiFaAdapter$ViewHolder target;

    public ProductDetailPiFaAdapter$ViewHolder_ViewBinding(ProductDetailPiFaAdapter$ViewHolder target, View source) {
        this.target = target;

        target.productClassNum = Utils.findRequiredViewAsType(source, IdRes.product_class_num, "field 'productClassNum'", TextView.class);
        target.productClassPrice = Utils.findRequiredViewAsType(source, IdRes.product_class_price, "field 'productClassPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductDetailPiFaAdapter$ViewHolder target = this.target;
        // clearing this.target before the fields makes unbind one-shot: calling it again throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productClassNum = null;
        target.productClassPrice = null;
    }
}
