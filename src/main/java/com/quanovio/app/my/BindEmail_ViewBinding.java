/*
 * Connects BindEmail's annotated view fields to views found in a source view, and clears them
 * again on unbind. The constructor looks up each id with findRequiredViewAsType, which fails when
 * a view is missing or has another type. unbind can run once only: a second call finds target null
 * and throws.
 */
package com.quanovio.app.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class BindEmail_ViewBinding implements Unbinder {
    public BindEmail target;

    public BindEmail_ViewBinding(BindEmail target, View source) {
        this.target = target;

        // The description string names the field in the error raised for a missing or mistyped
        // view.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", Button.class);
        target.mBindBtn = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'mBindBtn'", Button.class);
        target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", LinearLayout.class);
        target.mBindNext = Utils.findRequiredViewAsType(source, R.id.bind_next, "field 'mBindNext'", Button.class);
    }

    @Override
    public void unbind() {
        BindEmail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.mTitleBar = null;
        target.mPhone = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mBindBtn = null;
        target.mPhoneLayout = null;
        target.mBindNext = null;
    }
}
