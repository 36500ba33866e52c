/*
 * Connects a KcActivity to its list, refresh layout, empty-state view and title bar: the
 * constructor finds each by id in source and writes it into the activity's field, and unbind nulls
 * them and the target.
 */
package com.quanovio.app.base.fragment.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableRecyclerView;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class KcActivity_ViewBinding implements Unbinder {
    public KcActivity target;

    public KcActivity_ViewBinding(KcActivity target, View source) {
        this.target = target;

        // A missing id or, for typed lookups, a view of the wrong class throws here at bind time.
        target.body = 
                Utils.findRequiredViewAsType(source, IdRes.body, "field 'body'", PullableRecyclerView.class);
        target.refreshView = 
                Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
        target.nodata = Utils.findRequiredView(source, IdRes.nodata, "field 'nodata'");
        target.titleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'titleBar'", TitleBarView.class);
    }

    @Override
    public void unbind() {
        KcActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.body = null;
        target.refreshView = null;
        target.nodata = null;
        target.titleBar = null;
    }
}
