/*
 * Links each view field of a BindMobile to its view in the layout, casting it to the declared
 * type, and clears those fields again on unbind.
 */
package com.quanovio.app.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class BindMobile_ViewBinding implements Unbinder {
  private BindMobile target;

  public BindMobile_ViewBinding(BindMobile target, View source) {
    this.target = target;

    // A view missing from the layout, or of the wrong type, fails here with a message naming the
    // field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", Button.class);
    target.mBindBtn = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'mBindBtn'", Button.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", LinearLayout.class);
    target.mBindNext = Utils.findRequiredViewAsType(source, R.id.bind_next, "field 'mBindNext'", Button.class);
  }

  @Override
  public void unbind() {
    BindMobile target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPhone = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mBindBtn = null;
    target.mPhoneLayout = null;
    target.mBindNext = null;
  }
}
