/*
 * Each showQrCode call inflates a fresh layout, binds its views into this object's fields with
 * ButterKnife, fills in the title and QR image, and shows a new Dialog. After each call, the
 * fields point at the latest dialog's views.
 */
package com.quanovio.app.my.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralia.app.R;

import app.common.link.QrCodeHandler;
import butterknife.ButterKnife;

/** Shows a link as a QR code to scan from another phone; the close button dismisses it. */
public class ShareQrCodeDialog {
    public final Activity activity;
    public Dialog dialog;
    public LinearLayout qrcodeDialog;
    public ImageView qrcode;
    public TextView dialogClose;

    public ShareQrCodeDialog(Activity activity) {
        this.activity = activity;
    }

    /** type 1 is a shared link; the title says so. */
    public void showQrCode(int type, String url) {
        View view = LayoutInflater.from(activity).inflate(R.layout.share_qrcode_dialog, null);
        ButterKnife.bind(this, view);
        ((TextView) qrcodeDialog.findViewById(R.id.title)).setText(type == 1 ? R.string.share_qrcode_link : R.string.share_qrcode_title);
        // The code image is generated from url on every call, and nothing is cached.
        qrcode.setImageBitmap(QrCodeHandler.createQrCode(url));
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        // Close dismisses whichever dialog the field holds at click time, which is the newest one
        // if showQrCode ran again.
        dialogClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
