/*
 * Binds a StoreDetailsListAdapter.ViewHolder to its row: the category title, the more link and the
 * nested grid. unbind nulls all three fields and may be called only once.
 */
package com.quanovio.app.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

import com.quanovio.app.ui.view.NoScrollGridView;

public class StoreDetailsListAdapter$ViewHolder_ViewBinding implements Unbinder {

	public StoreDetailsListAdapter.ViewHolder holder;

	public StoreDetailsListAdapter$ViewHolder_ViewBinding(StoreDetailsListAdapter.ViewHolder viewHolder, View view) {
		this.holder = viewHolder;
		// A missing id or a view of another type throws, with the quoted field name in the
		// message.
		viewHolder.classTitle = Utils.findRequiredViewAsType(view, IdRes.class_title, "field 'classTitle'", TextView.class);
		viewHolder.newsGoodsMore = Utils.findRequiredViewAsType(view, IdRes.news_goods_more, "field 'newsGoodsMore'", TextView.class);
		viewHolder.gridview = Utils.findRequiredViewAsType(view, IdRes.gridview, "field 'gridview'", NoScrollGridView.class);
	}

	@Override
	public void unbind() {
		StoreDetailsListAdapter.ViewHolder viewHolder = this.holder;
		if(viewHolder == null) {
			throw new IllegalStateException(("Bindings already cleared."));
		}

		// Clearing holder first makes any further unbind call throw.
		this.holder = null;
		viewHolder.classTitle = null;
		viewHolder.newsGoodsMore = null;
		viewHolder.gridview = null;
	}
}
