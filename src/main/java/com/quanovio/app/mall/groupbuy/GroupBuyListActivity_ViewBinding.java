/*
 * Binds the title bar, list, pull-to-refresh layout and no-data view of a GroupBuyListActivity by
 * id from a source view, and nulls them on unbind. Each lookup throws if the view is absent or of
 * the wrong type, naming the field in the message.
 */
package com.quanovio.app.mall.groupbuy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.my.view.NoDataView;
import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class GroupBuyListActivity_ViewBinding implements Unbinder {
	public GroupBuyListActivity target;

	public GroupBuyListActivity_ViewBinding(GroupBuyListActivity target, View source) {
		this.target = target;

		target.mTitleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'mTitleBar'", TitleBarView.class);
		target.mListView = Utils.findRequiredViewAsType(source, IdRes.list_view, "field 'mListView'", PullableListView.class);
		target.mRefreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'mRefreshView'", PullToRefreshLayout.class);
		target.mNoDataView = Utils.findRequiredViewAsType(source, IdRes.no_data_view, "field 'mNoDataView'", NoDataView.class);
	}

	@Override
	public void unbind() {
		GroupBuyListActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first makes a repeated unbind throw instead of nulling fields twice.
		this.target = null;

		target.mTitleBar = null;
		target.mListView = null;
		target.mRefreshView = null;
		target.mNoDataView = null;
	}
}
