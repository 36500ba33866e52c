/*
 * Assigns an ErrorUrlDialog's WebView and TextView fields from views found by id in a source view;
 * unbind later sets both fields and the binding's target to null.
 */
package com.quanovio.app.im.ui.dialog.error;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

public class ErrorUrlDialog_ViewBinding implements Unbinder {
  public ErrorUrlDialog target;

  public ErrorUrlDialog_ViewBinding(ErrorUrlDialog target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, IdRes.active_img, "field 'mWebView'", WebView.class);
    target.closeDialog = Utils.findRequiredViewAsType(source, IdRes.close_dialog, "field 'closeDialog'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorUrlDialog target = this.target;
    // A null target marks bindings already released, so unbind succeeds only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.closeDialog = null;
  }
}
