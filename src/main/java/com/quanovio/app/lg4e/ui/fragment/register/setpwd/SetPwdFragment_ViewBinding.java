/*
 * Binds SetPwdFragment's views: the constructor looks up each view in the inflated root by id and
 * writes it into the fragment's public fields, and unbind nulls them again.
 */
package com.quanovio.app.lg4e.ui.fragment.register.setpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.TopBackBar;
import com.zalralia.app.R;

public class SetPwdFragment_ViewBinding implements Unbinder {
  public SetPwdFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing or has another view
   * type, so the layout must contain all seven views.
   */
  public SetPwdFragment_ViewBinding(SetPwdFragment target, View source) {
    this.target = target;

    target.mResetPwdTopbar = Utils.findRequiredViewAsType(source, R.id.reset_pwd_topbar, "field 'mResetPwdTopbar'", TopBackBar.class);
    target.mResetPwd = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'mResetPwd'", EditText.class);
    target.mResetPwd2 = Utils.findRequiredViewAsType(source, R.id.reset_pwd2, "field 'mResetPwd2'", EditText.class);
    target.mResetPwdOk = Utils.findRequiredViewAsType(source, R.id.reset_pwd_ok, "field 'mResetPwdOk'", Button.class);
    target.mPayPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'mPayPwd'", EditText.class);
    target.mRepayPwd = Utils.findRequiredViewAsType(source, R.id.repay_pwd, "field 'mRepayPwd'", EditText.class);
    target.mPaypwdLayout = Utils.findRequiredViewAsType(source, R.id.paypwd_layout, "field 'mPaypwdLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetPwdFragment target = this.target;
    // target is cleared before the fields, which is what lets a second unbind call be detected and
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetPwdTopbar = null;
    target.mResetPwd = null;
    target.mResetPwd2 = null;
    target.mResetPwdOk = null;
    target.mPayPwd = null;
    target.mRepayPwd = null;
    target.mPaypwdLayout = null;
  }
}
