/*
 * binds the nested RecyclerView of a ProductDetailPiFaPriceAdapter.ViewHolder from a source view
 * and nulls it again on a single unbind.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ProductDetailPiFaPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ProductDetailPiFaPriceAdapter.ViewHolder target;

    public ProductDetailPiFaPriceAdapter$ViewHolder_ViewBinding(ProductDetailPiFaPriceAdapter.ViewHolder target, View source) {
        this.target = target;

        // here item_body must be a RecyclerView, unlike the LinearLayout the detail and title
        // holders expect under the same ID.
        target.itemBody = Utils.findRequiredViewAsType(source, IdRes.item_body, "field 'itemBody'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductDetailPiFaPriceAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemBody = null;
    }
}
