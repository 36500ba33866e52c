/*
 * Connects the views of an EnterInvoiceActivity layout to that activity's public fields, and later
 * releases them. The constructor looks up each view by id inside the given source view and stores
 * it, already typed, into the target. unbind then nulls every one of those fields and forgets the
 * target. The target reference doubles as the flag that says whether the binding still holds
 * views, so a binding can be unbound only once.
 */
package com.quanovio.app.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.ButtonStyle;
import com.quanovio.app.ui.view.TitleBarView;

import app.res.IdRes;

public class EnterInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; while it is non-null the bindings are live.
     */
    public EnterInvoiceActivity target;

    /**
     * Every lookup is required: through ButterKnife's Utils, a view whose id is absent from
     * source, or whose class does not match the requested type, makes the constructor throw
     * instead of leaving a null field, and the quoted field name appears in that error message.
     */
    public EnterInvoiceActivity_ViewBinding(EnterInvoiceActivity target, View source) {
        this.target = target;

        target.title_bar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'title_bar'", TitleBarView.class);
        target.radio_gr = Utils.findRequiredViewAsType(source, IdRes.radio_gr, "field 'radio_gr'", RadioButton.class);
        target.radio_dw = Utils.findRequiredViewAsType(source, IdRes.radio_dw, "field 'radio_dw'", RadioButton.class);
        target.radio_group = Utils.findRequiredViewAsType(source, IdRes.radio_group, "field 'radio_group'", RadioGroup.class);
        target.enter = Utils.findRequiredViewAsType(source, IdRes.enter, "field 'enter'", ButtonStyle.class);
        target.cancel = Utils.findRequiredViewAsType(source, IdRes.cancel, "field 'cancel'", ButtonStyle.class);
        target.edit_dh = Utils.findRequiredViewAsType(source, IdRes.edit_dh, "field 'edit_dh'", EditText.class);
        target.edit_dz = Utils.findRequiredViewAsType(source, IdRes.edit_dz, "field 'edit_dz'", EditText.class);
        target.edit_zh = Utils.findRequiredViewAsType(source, IdRes.edit_zh, "field 'edit_zh'", EditText.class);
        target.edit_kh = Utils.findRequiredViewAsType(source, IdRes.edit_kh, "field 'edit_kh'", EditText.class);
        target.edit_sh = Utils.findRequiredViewAsType(source, IdRes.edit_sh, "field 'edit_sh'", EditText.class);
        target.edit_tt = Utils.findRequiredViewAsType(source, IdRes.edit_tt, "field 'edit_tt'", EditText.class);
        target.lin_sh = Utils.findRequiredViewAsType(source, IdRes.lin_sh, "field 'lin_sh'", LinearLayout.class);
        target.lin_dw = Utils.findRequiredViewAsType(source, IdRes.lin_dw, "field 'lin_dw'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before clearing, so the fields below can still be reached after
        // this.target is set to null.
        EnterInvoiceActivity target = this.target;
        // A second unbind finds target already null and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no references
        // to these views after unbinding.
        target.title_bar = null;
        target.radio_gr = null;
        target.radio_dw = null;
        target.radio_group = null;
        target.enter = null;
        target.cancel = null;
        target.edit_dh = null;
        target.edit_dz = null;
        target.edit_zh = null;
        target.edit_kh = null;
        target.edit_sh = null;
        target.edit_tt = null;
        target.lin_sh = null;
        target.lin_dw = null;
    }
}
