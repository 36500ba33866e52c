/*
 * Looks up the activity's three view fields in a source view and clears them again on unbind. Each
 * lookup is required and typed, so a missing view or a view of another class fails there. The
 * target is kept only so that unbind can null those fields.
 */
package com.quanovio.app.mall;

import android.view.View;

import com.zalralia.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.PullToRefreshLayout;
import com.quanovio.app.ui.view.PullableListView;
import com.quanovio.app.ui.view.TitleBarView;

public class ReceiptRecordsActivity_ViewBinding implements Unbinder {
    public ReceiptRecordsActivity target;

    public ReceiptRecordsActivity_ViewBinding(ReceiptRecordsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullableListView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReceiptRecordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind call throw instead of running twice.
        this.target = null;

        target.titleBar = null;
        target.listView = null;
        target.refreshView = null;
    }
}
