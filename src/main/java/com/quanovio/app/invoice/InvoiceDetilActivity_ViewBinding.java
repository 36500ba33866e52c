/*
 * Binds the views of the invoice detail layout to InvoiceDetilActivity's public fields, and clears
 * them again. The constructor resolves each id inside the source view, casting it to the declared
 * widget type. unbind nulls the same fields and drops the target. The target reference is what
 * marks the binding as live, so unbind can succeed only once.
 */
package com.quanovio.app.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class InvoiceDetilActivity_ViewBinding implements Unbinder {
    public InvoiceDetilActivity target;

    /**
     * Each lookup must succeed: ButterKnife's Utils throws when an id is missing or the view has
     * the wrong class, naming the field taken from the quoted string.
     */
    public InvoiceDetilActivity_ViewBinding(InvoiceDetilActivity target, View source) {
        this.target = target;

        target.title_bar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'title_bar'", TitleBarView.class);
        target.lin_dh = Utils.findRequiredViewAsType(source, IdRes.lin_dh, "field 'lin_dh'", LinearLayout.class);
        target.lin_dz = Utils.findRequiredViewAsType(source, IdRes.lin_dz, "field 'lin_dz'", LinearLayout.class);
        target.lin_zh = Utils.findRequiredViewAsType(source, IdRes.lin_zh, "field 'lin_zh'", LinearLayout.class);
        target.lin_yh = Utils.findRequiredViewAsType(source, IdRes.lin_yh, "field 'lin_yh'", LinearLayout.class);
        target.lin_sh = Utils.findRequiredViewAsType(source, IdRes.lin_sh, "field 'lin_sh'", LinearLayout.class);
        // line is declared as a plain View, so it is fetched without a type cast and any view
        // class is accepted.
        target.line = Utils.findRequiredView(source, IdRes.line, "field 'line'");
        target.text_orderno = Utils.findRequiredViewAsType(source, IdRes.text_orderno, "field 'text_orderno'", TextView.class);
        target.text_type = Utils.findRequiredViewAsType(source, IdRes.text_type, "field 'text_type'", TextView.class);
        target.text_tt = Utils.findRequiredViewAsType(source, IdRes.text_tt, "field 'text_tt'", TextView.class);
        target.text_sh = Utils.findRequiredViewAsType(source, IdRes.text_sh, "field 'text_sh'", TextView.class);
        target.text_kh = Utils.findRequiredViewAsType(source, IdRes.text_kh, "field 'text_kh'", TextView.class);
        target.text_zh = Utils.findRequiredViewAsType(source, IdRes.text_zh, "field 'text_zh'", TextView.class);
        target.text_dz = Utils.findRequiredViewAsType(source, IdRes.text_dz, "field 'text_dz'", TextView.class);
        target.text_dh = Utils.findRequiredViewAsType(source, IdRes.text_dh, "field 'text_dh'", TextView.class);
    }

    @Override
    public void unbind() {
        // Held in a local because this.target is cleared before the fields are nulled.
        InvoiceDetilActivity target = this.target;
        // Calling unbind a second time throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity holds no view
        // references after unbinding.
        target.title_bar = null;
        target.lin_dh = null;
        target.lin_dz = null;
        target.lin_zh = null;
        target.lin_yh = null;
        target.lin_sh = null;
        target.line = null;
        target.text_orderno = null;
        target.text_type = null;
        target.text_tt = null;
        target.text_sh = null;
        target.text_kh = null;
        target.text_zh = null;
        target.text_dz = null;
        target.text_dh = null;
    }
}
