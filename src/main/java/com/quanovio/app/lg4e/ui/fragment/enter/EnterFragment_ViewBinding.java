/*
 * Binds EnterFragment's two button fields to the views with ids enter_login and enter_register in
 * the given root, and sets them back to null on unbind.
 */
package com.quanovio.app.lg4e.ui.fragment.enter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class EnterFragment_ViewBinding implements Unbinder {
  public EnterFragment target;

  public EnterFragment_ViewBinding(EnterFragment target, View source) {
    this.target = target;

    target.mEnterLogin = Utils.findRequiredViewAsType(source, R.id.enter_login, "field 'mEnterLogin'", Button.class);
    target.mEnterRegister = Utils.findRequiredViewAsType(source, R.id.enter_register, "field 'mEnterRegister'", Button.class);
  }

  @Override
  public void unbind() {
    EnterFragment target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnterLogin = null;
    target.mEnterRegister = null;
  }
}
