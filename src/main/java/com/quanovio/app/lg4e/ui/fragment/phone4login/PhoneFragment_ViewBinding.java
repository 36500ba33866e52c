/*
 * Connects PhoneFragment's five view fields to the views with matching ids in a given layout. A
 * missing view, or one of the wrong type, makes the lookup throw with the field name in its
 * message. unbind clears the fragment reference and all five fields, and it works only once.
 */
package com.quanovio.app.lg4e.ui.fragment.phone4login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class PhoneFragment_ViewBinding implements Unbinder {
  public PhoneFragment target;

  /**
   * source must be the inflated fragment layout that contains every listed id.
   */
  public PhoneFragment_ViewBinding(PhoneFragment target, View source) {
    this.target = target;

    // btn_left is looked up without a type check, so it is held as a plain View.
    target.btn_left = Utils.findRequiredView(source, R.id.btn_left, "field 'btn_left'");
    target.mVerPhone = Utils.findRequiredViewAsType(source, R.id.ver_phone, "field 'mVerPhone'", EditText.class);
    target.mVerCode = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'mVerCode'", EditText.class);
    target.mVer4code = Utils.findRequiredViewAsType(source, R.id.ver4code, "field 'mVer4code'", TextView.class);
    target.mVerLogin = Utils.findRequiredViewAsType(source, R.id.ver_login, "field 'mVerLogin'", Button.class);
  }

  @Override
  public void unbind() {
    PhoneFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.mVerPhone = null;
    target.mVerCode = null;
    target.mVer4code = null;
    target.mVerLogin = null;
  }
}
