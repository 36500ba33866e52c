/*
 * Fills BindAccount's title bar and list fields from a view tree by id, and unbind clears them
 * again.
 */
package com.quanovio.app.my;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class BindAccount_ViewBinding implements Unbinder {
    public BindAccount target;

    public BindAccount_ViewBinding(BindAccount target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    }

    @Override
    public void unbind() {
        BindAccount target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mList = null;
    }
}
