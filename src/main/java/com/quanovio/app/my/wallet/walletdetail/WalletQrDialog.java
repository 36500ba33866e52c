/*
 * Centered dialog that shows a wallet address as text and as a QR code, with one button that
 * closes it and one that copies the address. The constructor only stores the context and address.
 * onCreate sets the layout, binds the views and fills them in from those stored values.
 */
package com.quanovio.app.my.wallet.walletdetail;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralia.app.R;

import app.common.link.QrCodeHandler;

public class WalletQrDialog extends Dialog {

    @BindView(R.id.wallet_qr_close)
    public TextView walletQrClose;
    @BindView(R.id.wallet_address_qrcode)
    public ImageView walletAddressQrcode;
    @BindView(R.id.wallet_address)
    public TextView walletAddress;
    @BindView(R.id.wallet_copy_address)
    public Button walletCopyAddress;

    public Context context;
    public String address;

    /**
     * The address is used only in onCreate, so the dialog shows whatever value it held when the
     * dialog was first created.
     */
    public WalletQrDialog(Context context, String address) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.address = address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wallet_qrcode);
        ButterKnife.bind(this);
        // Back and outside taps do not close the dialog, so the close view is the only way to
        // dismiss it.
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // An alpha of 1.0 draws the window fully opaque.
        params.alpha = 1.0f;
        getWindow().setAttributes(params);

        walletQrClose.setOnClickListener(v -> {
            dismiss();
        });
        walletAddress.setText(address);
        // The QR bitmap is built from the same address string that is shown as text and copied.
        walletAddressQrcode.setImageBitmap(QrCodeHandler.createQrCode(address));

        // 复制钱包地址
        walletCopyAddress.setOnClickListener(v -> {
            // Puts the address on the clipboard as plain text labelled "Label", replacing whatever
            // was there; the dialog stays open afterwards.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", address);
            cmb.setPrimaryClip(mClipData);
        });
    }
}
