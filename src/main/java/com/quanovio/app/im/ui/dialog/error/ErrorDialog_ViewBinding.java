/*
 * Wires an ErrorDialog's three TextView fields to views found by id in a source view, and later
 * clears them. The required lookup fails when a view is missing or is not a TextView.
 */
package com.quanovio.app.im.ui.dialog.error;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ErrorDialog_ViewBinding implements Unbinder {
  public ErrorDialog target;

  public ErrorDialog_ViewBinding(ErrorDialog target, View source) {
    this.target = target;

    target.mErrorTitle = Utils.findRequiredViewAsType(source, IdRes.error_title, "field 'mErrorTitle'", TextView.class);
    target.mErrorMessage = Utils.findRequiredViewAsType(source, IdRes.error_message, "field 'mErrorMessage'", TextView.class);
    target.mResentCancel = Utils.findRequiredViewAsType(source, IdRes.resent_cancel, "field 'mResentCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a repeated unbind finds null above and throws.
    this.target = null;

    target.mErrorTitle = null;
    target.mErrorMessage = null;
    target.mResentCancel = null;
  }
}
