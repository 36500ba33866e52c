/*
 * Finds WalletQrDialog's close text, QR image, address text and copy button in the given root view
 * and stores them in the dialog's fields, and unbind nulls them again. It must be created after
 * the layout is inflated into source, and unbind may run only once for each binding.
 */
package com.quanovio.app.my.wallet.walletdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalralia.app.R;

/**
 * Binds the four views of WalletQrDialog's layout. Each id must exist in source with the given
 * type, or construction throws.
 */
public class WalletQrDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding as cleared.
   */
  public WalletQrDialog target;

  public WalletQrDialog_ViewBinding(WalletQrDialog target, View source) {
    this.target = target;
    target.walletQrClose = Utils.findRequiredViewAsType(source, R.id.wallet_qr_close, "field 'walletQrClose'", TextView.class);
    target.walletAddressQrcode = Utils.findRequiredViewAsType(source, R.id.wallet_address_qrcode, "field 'walletAddressQrcode'", ImageView.class);
    target.walletAddress = Utils.findRequiredViewAsType(source, R.id.wallet_address, "field 'walletAddress'", TextView.class);
    target.walletCopyAddress = Utils.findRequiredViewAsType(source, R.id.wallet_copy_address, "field 'walletCopyAddress'", Button.class);
  }

  @Override
  public void unbind() {
    WalletQrDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must be added here
    // too, or the dialog keeps the view after unbind.
    target.walletQrClose = null;
    target.walletAddressQrcode = null;
    target.walletAddress = null;
    target.walletCopyAddress = null;
  }
}
