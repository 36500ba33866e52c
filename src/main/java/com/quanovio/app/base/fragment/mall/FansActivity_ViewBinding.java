/*
 * Connects FansActivity's eight view fields to views found by id in the source view and clears
 * them on unbind. Each lookup fails if the id is missing. All fields except nodata are also
 * checked against their declared type; nodata is looked up as a plain View.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class FansActivity_ViewBinding implements Unbinder {
    public FansActivity target;

    public FansActivity_ViewBinding(FansActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when a view is missing or has the
        // wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvZrxz = Utils.findRequiredViewAsType(source, IdRes.tv_zrxz, "field 'tvZrxz'", TextView.class);
        target.tvJrxz = Utils.findRequiredViewAsType(source, IdRes.tv_jrxz, "field 'tvJrxz'", TextView.class);
        target.tvByxz = Utils.findRequiredViewAsType(source, IdRes.tv_byxz, "field 'tvByxz'", TextView.class);
        target.tvFszs = Utils.findRequiredViewAsType(source, IdRes.tv_fszs, "field 'tvFszs'", TextView.class);
        target.body = Utils.findRequiredViewAsType(source, IdRes.body, "field 'body'", PullableRecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
        target.nodata = Utils.findRequiredView(source, IdRes.nodata, "field 'nodata'");
    }

    @Override
    public void unbind() {
        FansActivity target = this.target;
        // The first unbind clears target, so unbinding twice throws; afterwards the activity's
        // view fields are null, so any code that uses them must run before unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvZrxz = null;
        target.tvJrxz = null;
        target.tvByxz = null;
        target.tvFszs = null;
        target.body = null;
        target.refreshView = null;
        target.nodata = null;
    }
}
