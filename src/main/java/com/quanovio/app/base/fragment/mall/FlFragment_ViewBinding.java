/*
 * Connects FlFragment's five view fields to views found by id in the source view, with a type
 * check on each except nodata, and nulls them on unbind.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;

import app.res.IdRes;

public class FlFragment_ViewBinding implements Unbinder {
    public FlFragment target;

    public FlFragment_ViewBinding(FlFragment target, View source) {
        this.target = target;

        target.body = Utils.findRequiredViewAsType(source, IdRes.body, "field 'body'", PullableRecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
        target.nodata = Utils.findRequiredView(source, IdRes.nodata, "field 'nodata'");
        target.tv_lq = Utils.findRequiredViewAsType(source, IdRes.tv_lq, "field 'tv_lq'", TextView.class);
        target.lin_qx = Utils.findRequiredViewAsType(source, IdRes.lin_qx, "field 'lin_qx'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlFragment target = this.target;
        // The first unbind clears target, so a second call throws; after it, the fragment's view
        // fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.body = null;
        target.refreshView = null;
        target.nodata = null;
        target.tv_lq = null;
        target.lin_qx = null;
    }
}
