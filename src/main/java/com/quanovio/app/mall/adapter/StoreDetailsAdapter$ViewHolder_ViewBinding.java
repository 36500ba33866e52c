/*
 * Binds a StoreDetailsAdapter.ViewHolder to its row view. The constructor looks up five views by
 * resource id and stores them in the holder's fields. unbind clears those fields and the holder
 * reference. ButterKnife.bind, called in the holder's constructor, creates this object.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class StoreDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {

	public StoreDetailsAdapter.ViewHolder holder;

	public StoreDetailsAdapter$ViewHolder_ViewBinding(StoreDetailsAdapter.ViewHolder viewHolder, View view) {
		this.holder = viewHolder;
		// Each lookup throws if the id is absent from the row or the view has a different type,
		// and the message names the quoted field.
		viewHolder.productImg = Utils.findRequiredViewAsType(view, IdRes.product_img, "field 'productImg'", ImageView.class);
		viewHolder.productName = Utils.findRequiredViewAsType(view, IdRes.product_name, "field 'productName'", TextView.class);
		viewHolder.productPrice = Utils.findRequiredViewAsType(view, IdRes.product_price, "field 'productPrice'", TextView.class);
		viewHolder.productCollection = Utils.findRequiredViewAsType(view, IdRes.product_collection, "field 'productCollection'", TextView.class);
		viewHolder.chanpin = Utils.findRequiredViewAsType(view, IdRes.chanpin, "field 'chanpin'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		StoreDetailsAdapter.ViewHolder viewHolder = this.holder;
		if(viewHolder == null) {
			// A second unbind call lands here because the first one set holder to null.
			throw new IllegalStateException(("Bindings already cleared."));
		}

		this.holder = null;
		viewHolder.productImg = null;
		viewHolder.productName = null;
		viewHolder.productPrice = null;
		viewHolder.productCollection = null;
		viewHolder.chanpin = null;
	}
}
