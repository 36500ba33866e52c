/*
 * Binds a WalletOutHistoryAdapter.ViewHolder to the seven text views of one outgoing-transfer row,
 * including the copy-hash button, and releases them on unbind. The constructor resolves each view
 * by id from the inflated source view. unbind nulls every field and the target reference, so the
 * holder stops keeping the row's views. A second unbind call throws.
 */
package com.quanovio.app.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class WalletOutHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WalletOutHistoryAdapter.ViewHolder target;

  public WalletOutHistoryAdapter$ViewHolder_ViewBinding(WalletOutHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if wallet_out_history_item lacks the id or the view is not a TextView, and
    // the quoted field name appears in the error. copyHash is a TextView used as a clickable
    // button by the adapter.
    target.walletName = Utils.findRequiredViewAsType(source, R.id.wallet_name, "field 'walletName'", TextView.class);
    target.walletTime = Utils.findRequiredViewAsType(source, R.id.wallet_time, "field 'walletTime'", TextView.class);
    target.walletNum = Utils.findRequiredViewAsType(source, R.id.wallet_num, "field 'walletNum'", TextView.class);
    target.walletStatus = Utils.findRequiredViewAsType(source, R.id.wallet_status, "field 'walletStatus'", TextView.class);
    target.walletFrom = Utils.findRequiredViewAsType(source, R.id.wallet_from, "field 'walletFrom'", TextView.class);
    target.walletTo = Utils.findRequiredViewAsType(source, R.id.wallet_to, "field 'walletTo'", TextView.class);
    target.copyHash = Utils.findRequiredViewAsType(source, R.id.copy_hash, "field 'copyHash'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletOutHistoryAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind is rejected
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletName = null;
    target.walletTime = null;
    target.walletNum = null;
    target.walletStatus = null;
    target.walletFrom = null;
    target.walletTo = null;
    target.copyHash = null;
  }
}
