/*
 * Links EvaluateActivity's title bar and refresh layout to views found by id under a source view,
 * and clears both fields on unbind. The binder keeps its target until unbind, so it can be used
 * only once.
 */
package com.quanovio.app.offlineshop.buinessdetail.evaluate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.TitleBarView;

public class EvaluateActivity_ViewBinding implements Unbinder {

	public EvaluateActivity target;

	public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
		this.target = target;
		target.titleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBar'",
				TitleBarView.class);
		target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'",
				PullToRefreshLayout.class);

	}

	@Override
	public void unbind() {
		EvaluateActivity target = this.target;
		// A second unbind finds no target and throws rather than doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.refreshView = null;

	}
}
