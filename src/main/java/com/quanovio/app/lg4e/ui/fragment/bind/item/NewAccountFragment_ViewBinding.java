/*
 * Fills the fragment's ten view fields from the inflated layout, and unbind nulls the same ten
 * fields again. Each lookup uses ButterKnife's required-view helper, so a missing id or a view of
 * another type stops binding with an exception naming the quoted field. The field set must match
 * the @BindView annotations in the fragment; a field added there without a line here stays null.
 */
package com.quanovio.app.lg4e.ui.fragment.bind.item;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.base.view.RoundImageView;
import com.zalralia.app.R;

public class NewAccountFragment_ViewBinding implements Unbinder {
  public NewAccountFragment target;

  public NewAccountFragment_ViewBinding(NewAccountFragment target, View source) {
    this.target = target;

    target.mBindIvAvatar = Utils.findRequiredViewAsType(source, R.id.bind_iv_avatar, "field 'mBindIvAvatar'", RoundImageView.class);
    target.mBindNickName = Utils.findRequiredViewAsType(source, R.id.bind_nick_name, "field 'mBindNickName'", TextView.class);
    target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'mBindPhone'", EditText.class);
    target.mVerCode = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'mVerCode'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", Button.class);
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'mCodeLayout'", RelativeLayout.class);
    target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'mInputPwd'", EditText.class);
    target.mInputPwd2 = Utils.findRequiredViewAsType(source, R.id.input_pwd2, "field 'mInputPwd2'", EditText.class);
    target.mBindNext = Utils.findRequiredViewAsType(source, R.id.bind_next, "field 'mBindNext'", Button.class);
    target.mBindReP = Utils.findRequiredViewAsType(source, R.id.bind_reP, "field 'mBindReP'", EditText.class);
  }

  @Override
  public void unbind() {
    NewAccountFragment target = this.target;
    // A binding can be cleared only once; a second unbind call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is released first so this binding no longer holds the fragment, and then each view
    // field on it is nulled.
    this.target = null;

    target.mBindIvAvatar = null;
    target.mBindNickName = null;
    target.mBindPhone = null;
    target.mVerCode = null;
    target.mGetCode = null;
    target.mCodeLayout = null;
    target.mInputPwd = null;
    target.mInputPwd2 = null;
    target.mBindNext = null;
    target.mBindReP = null;
  }
}
