/*
 * Connects three views of the QR-code dialog to the dialog's fields and later releases them. The
 * constructor looks each view up in the source view and assigns it to the target. unbind nulls
 * those fields and forgets the target, so it can run only once.
 */
package com.quanovio.app.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.IdRes;

/**
 * @profile 二维码弹窗的视图绑定
 */
public class ShareQrCodeDialog_ViewBinding implements Unbinder {
  public ShareQrCodeDialog target;

  public ShareQrCodeDialog_ViewBinding(ShareQrCodeDialog target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type; the text names the field in that
    // error.
    target.qrcode = Utils.findRequiredViewAsType(source, IdRes.qrcode, "field 'qrcode'", ImageView.class);
    target.qrcodeDialog = Utils.findRequiredViewAsType(source, IdRes.qrcode_dialog, "field 'qrcodeDialog'", LinearLayout.class);
    target.dialogClose = Utils.findRequiredViewAsType(source, IdRes.dialog_close, "field 'dialogClose'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareQrCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.qrcode = null;
    target.qrcodeDialog = null;
    target.dialogClose = null;
  }
}
