/*
 * Binds RestPwdFragment's views: the constructor fills its six view fields from the inflated root
 * by id, and unbind nulls them and drops the target.
 */
package com.quanovio.app.lg4e.ui.fragment.resetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class RestPwdFragment_ViewBinding implements Unbinder {
  public RestPwdFragment target;

  /**
   * ButterKnife.bind in onCreateView runs this, so the fields are set before initEvents touches
   * btnLeft and the eye icons.
   */
  public RestPwdFragment_ViewBinding(RestPwdFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or of another view type.
    target.mResetPwd = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'mResetPwd'", EditText.class);
    target.mResetPwd2 = Utils.findRequiredViewAsType(source, R.id.reset_pwd2, "field 'mResetPwd2'", EditText.class);
    target.mResetPwdOk = Utils.findRequiredViewAsType(source, R.id.reset_pwd_ok, "field 'mResetPwdOk'", Button.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    target.resetPwdEye = Utils.findRequiredViewAsType(source, R.id.reset_pwd_eye, "field 'resetPwdEye'", ImageView.class);
    target.resetPwd2Eye = Utils.findRequiredViewAsType(source, R.id.reset_pwd2_eye, "field 'resetPwd2Eye'", ImageView.class);
  }

  @Override
  public void unbind() {
    RestPwdFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetPwd = null;
    target.mResetPwd2 = null;
    target.mResetPwdOk = null;
    target.btnLeft = null;
    target.resetPwdEye = null;
    target.resetPwd2Eye = null;
  }
}
