/*
 * Connects FlActivity's five view fields to views found by id in the source view, with a type
 * check on each except nodata, and nulls them on unbind.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import app.res.IdRes;

public class FlActivity_ViewBinding implements Unbinder {
    public FlActivity target;

    public FlActivity_ViewBinding(FlActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, IdRes.iv_back, "field 'ivBack'", ImageView.class);
        target.tvBuynumber = Utils.findRequiredViewAsType(source, IdRes.tv_buynumber, "field 'tvBuynumber'", TextView.class);
        target.body = Utils.findRequiredViewAsType(source, IdRes.body, "field 'body'", PullableRecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
        target.nodata = Utils.findRequiredView(source, IdRes.nodata, "field 'nodata'");
    }

    @Override
    public void unbind() {
        FlActivity target = this.target;
        // The first unbind clears target, so a repeat throws; after it, the activity's view fields
        // are null and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvBuynumber = null;
        target.body = null;
        target.refreshView = null;
        target.nodata = null;
    }
}
