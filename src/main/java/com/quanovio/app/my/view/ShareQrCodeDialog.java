package com.quanovio.app.my.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralia.app.R;

import app.common.link.QrCodeHandler;

/** Shows a link as a QR code to scan from another phone; the close button dismisses it. */
public class ShareQrCodeDialog {
    public final Activity activity;
    public Dialog qrcodeDialog;
    public ImageView qrcode;
    public View dialogClose;

    public ShareQrCodeDialog(Activity activity) {
        this.activity = activity;
    }

    /** type 1 is a shared link; the title says so. */
    public void showQrCode(int type, String url) {
        qrcodeDialog = new Dialog(activity);
        qrcodeDialog.setContentView(R.layout.share_qrcode_dialog);
        qrcode = qrcodeDialog.findViewById(R.id.qrcode);
        dialogClose = qrcodeDialog.findViewById(R.id.dialog_close);
        ((TextView) qrcodeDialog.findViewById(R.id.title)).setText(type == 1 ? R.string.share_qrcode_link : R.string.share_qrcode_title);
        qrcode.setImageBitmap(QrCodeHandler.createQrCode(url));
        dialogClose.setOnClickListener(v -> qrcodeDialog.dismiss());
        qrcodeDialog.show();
    }
}
