/*
 * Wires EditHyperlinkFragment to its layout: the address and display-text fields are assigned, and
 * the back and OK views get click listeners that call onClickBack and onClickOK.
 */
package com.quanovio.app.mall.richtext.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.res.IdRes;

public class EditHyperlinkFragment_ViewBinding implements Unbinder {
    public EditHyperlinkFragment target;

    /**
     * Kept so unbind can detach the listeners from these views.
     */
    public View backButton;
    public View okButton;

    public EditHyperlinkFragment_ViewBinding(final EditHyperlinkFragment target, View source) {
        this.target = target;

        target.etAddress = Utils.findRequiredViewAsType(source, IdRes.et_address, "field 'etAddress'", EditText.class);
        target.etDisplayText = Utils.findRequiredViewAsType(source, IdRes.et_display_text, "field 'etDisplayText'", EditText.class);

        backButton = Utils.findRequiredView(source, IdRes.iv_back, "method 'onClickBack'");
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a fast double tap calls the handler once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });

        okButton = Utils.findRequiredView(source, IdRes.btn_ok, "method 'onClickOK'");
        okButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickOK();
            }
        });
    }

    @Override
    public void unbind() {
        EditHyperlinkFragment target = this.target;
        // A second unbind throws because target was already nulled; removing the listeners stops
        // the views from keeping the fragment reachable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.etAddress = null;
        target.etDisplayText = null;

        backButton.setOnClickListener(null);
        backButton = null;
        okButton.setOnClickListener(null);
        okButton = null;
    }
}
