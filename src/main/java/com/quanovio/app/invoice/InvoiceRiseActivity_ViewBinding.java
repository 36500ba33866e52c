/*
 * Binds and later clears InvoiceRiseActivity's single title bar field. The constructor requires
 * the view to exist and to be a TitleBarView. unbind nulls that field and the target, and throws
 * if it is called again.
 */
package com.quanovio.app.invoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class InvoiceRiseActivity_ViewBinding implements Unbinder {
    public InvoiceRiseActivity target;

    public InvoiceRiseActivity_ViewBinding(InvoiceRiseActivity target, View source) {
        this.target = target;

        target.title_bar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'title_bar'", TitleBarView.class);
    }

    @Override
    public void unbind() {
        InvoiceRiseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
    }
}
