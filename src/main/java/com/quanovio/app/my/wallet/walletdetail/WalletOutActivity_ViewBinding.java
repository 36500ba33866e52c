/*
 * Binds the title bar, both input fields and the submit button of the withdrawal layout into a
 * WalletOutActivity. No click handlers are attached here, because the activity sets its own
 * listeners.
 */
package com.quanovio.app.my.wallet.walletdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

public class WalletOutActivity_ViewBinding implements Unbinder {
  public WalletOutActivity activity;

  /**
   * A missing id or a view of the wrong type throws as soon as binding runs, which is before the
   * activity's initView code goes on to use these fields.
   */
  public WalletOutActivity_ViewBinding(WalletOutActivity activity, View source) {
    this.activity = activity;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.newUserid = Utils.findRequiredViewAsType(source, R.id.new_userid, "field 'newUserid'", EditText.class);
    activity.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    activity.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", Button.class);
  }

  /**
   * Clears the activity reference first so that a second unbind throws, then nulls the four view
   * fields.
   */
  @Override
  public void unbind() {
    WalletOutActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titleBar = null;
    activity.newUserid = null;
    activity.number = null;
    activity.go = null;
  }
}
