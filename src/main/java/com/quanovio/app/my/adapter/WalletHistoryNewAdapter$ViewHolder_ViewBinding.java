/*
 * Binds a WalletHistoryNewAdapter.ViewHolder to the five text views of one history row: remark,
 * amount, balance, time and type. The constructor looks each one up by id in the source view.
 * unbind nulls them and the target, and a repeated unbind throws instead of doing nothing.
 */
package com.quanovio.app.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class WalletHistoryNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WalletHistoryNewAdapter.ViewHolder target;

  public WalletHistoryNewAdapter$ViewHolder_ViewBinding(WalletHistoryNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if wallet_history_new_item has no view with that id or the view is not a
    // TextView, with the quoted field name in the error.
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.inout = Utils.findRequiredViewAsType(source, R.id.inout, "field 'inout'", TextView.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletHistoryNewAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remark = null;
    target.inout = null;
    target.yue = null;
    target.time = null;
    target.type = null;
  }
}
