/*
 * Connects CheckPhoneActivity's view fields to views found under a root view, and sends clicks on
 * back, send-code and next to onViewClicked. The constructor looks up each view by id through
 * Utils and keeps the three clickable views so that their listeners can be removed later. unbind
 * clears the activity's view fields and those listeners; it works once and throws on any later
 * call.
 */
package com.quanovio.app.my.settingsecurity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class CheckPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  public CheckPhoneActivity target;

  /**
   * Each of the three clickable views is kept here only so unbind can remove its click listener.
   */
  public View viewRegister4code;

  public View viewRegisterNext;

  public View viewImgBack;

  public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", TextView.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    target.paypwd = Utils.findRequiredViewAsType(source, R.id.paypwd, "field 'paypwd'", EditText.class);
    target.mRegisterCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'mRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register4code, "field 'mRegister4code' and method 'onViewClicked'");
    target.mRegister4code = Utils.castView(view, R.id.register4code, "field 'mRegister4code'", Button.class);
    viewRegister4code = view;
    // All three click listeners are DebouncingOnClickListener instances that call the same
    // onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onViewClicked'");
    target.registerNext = Utils.castView(view, R.id.register_next, "field 'registerNext'", Button.class);
    viewRegisterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.resetPwdEye = Utils.findRequiredViewAsType(source, R.id.reset_pwd_eye, "field 'resetPwdEye'", ImageView.class);
    // The back button has no field in the activity; it is bound only to receive clicks.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckPhoneActivity target = this.target;
    // Calling unbind a second time fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userphone = null;
    target.loginPwd = null;
    target.paypwd = null;
    target.mRegisterCode = null;
    target.mRegister4code = null;
    target.registerNext = null;
    target.resetPwdEye = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    viewRegister4code.setOnClickListener(null);
    viewRegister4code = null;
    viewRegisterNext.setOnClickListener(null);
    viewRegisterNext = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
