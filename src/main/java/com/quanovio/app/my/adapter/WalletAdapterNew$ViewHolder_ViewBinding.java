/*
 * Binds a WalletAdapterNew.ViewHolder to the title, value and image views of one wallet row, and
 * clears them on unbind. The plain fieldName string is left alone because the adapter sets it, not
 * the layout. Calling unbind twice throws.
 */
package com.quanovio.app.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

public class WalletAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  public WalletAdapterNew.ViewHolder target;

  public WalletAdapterNew$ViewHolder_ViewBinding(WalletAdapterNew.ViewHolder target, View source) {
    this.target = target;

    // The field named key is bound to the voucher title view, and the field named value is bound
    // to the voucher amount view.
    target.key = Utils.findRequiredViewAsType(source, R.id.tv_shopping_voucher_title, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_shopping_voucher, "field 'value'", TextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalletAdapterNew.ViewHolder target = this.target;
    // A null target shows that the bindings were already released, so a repeated unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
    target.ivShop = null;
  }
}
