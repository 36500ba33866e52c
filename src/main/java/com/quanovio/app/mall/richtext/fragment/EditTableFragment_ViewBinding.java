/*
 * Binds EditTableFragment's rows and columns fields from a source view and routes clicks on the
 * back and OK views to onClickBack and onClickOK.
 */
package com.quanovio.app.mall.richtext.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.res.IdRes;

public class EditTableFragment_ViewBinding implements Unbinder {
    public EditTableFragment target;

    /**
     * Held after binding only so unbind can clear their listeners.
     */
    public View backButton;
    public View okButton;

    public EditTableFragment_ViewBinding(final EditTableFragment target, View source) {
        this.target = target;

        target.etRows = Utils.findRequiredViewAsType(source, IdRes.et_rows, "field 'etRows'", EditText.class);
        target.etCols = Utils.findRequiredViewAsType(source, IdRes.et_cols, "field 'etCols'", EditText.class);

        backButton = Utils.findRequiredView(source, IdRes.iv_back, "method 'onClickBack'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });

        okButton = Utils.findRequiredView(source, IdRes.btn_ok, "method 'onClickOK'");
        // Both listeners capture the final target, so clicks reach the same fragment until unbind
        // removes them; debouncing turns repeated quick taps into one call.
        okButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickOK();
            }
        });
    }

    @Override
    public void unbind() {
        EditTableFragment target = this.target;
        // Throws if called twice; the target goes first, then the text fields, then each listener
        // before its view reference is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.etRows = null;
        target.etCols = null;

        backButton.setOnClickListener(null);
        backButton = null;
        okButton.setOnClickListener(null);
        okButton = null;
    }
}
