/*
 * Shows the signed-in user's receive-money QR code above their nickname. setContentLayout runs
 * initViews, which finds the image, name and title views, before initData, which needs them.
 * initData sends a logged-out user to the login fragment and closes this screen; otherwise it
 * builds the QR text, draws it and wires the title buttons.
 */
package com.quanovio.app.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.ui.view.TitleBarView;

import app.common.link.QrCodeHandler;
import app.core.AppContext;
import app.res.IdRes;
import app.res.LayoutRes;

/**
 * My receipt code: the signed-in user's receive-money QR code, of the userquickpay type that
 * QrCodeHandler reads (the user's id, and the name the payer's screen looks up), so that a payer who
 * scans it pays this user (PersonalReceiptActivity). Opened from the wallet and the merchant home;
 * the title's right button lists the payments received.
 */
public class ReceiptCodeActivity extends BaseActivity {

    public TitleBarView titleBar;
    public ImageView qrImage;
    public TextView nameText;
    public String qrContent;
    public Bitmap qrBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_receipt_code);
    }

    @Override
    public void initViews() {
        titleBar = findViewById(IdRes.title_bar);
        qrImage = findViewById(IdRes.qrcode);
        nameText = findViewById(IdRes.name);
    }

    @Override
    public void initData() {
        Account account = AppContext.getInstance().getAccount();
        // The account is read first but used only past this check, which also turns away an
        // account whose userName is empty.
        if (!isLoggedIn()) {
            ActivityRouter.startEmptyContentActivity(this, "com.quanovio.app.lg4e.ui.fragment.login.LoginFragment");
            finish();
            // Returning keeps a null account from being read below; the later hooks of
            // setContentLayout still run, but they are empty here.
            return;
        }
        // For innerAccount 1001 and userName u5, the text is QR_BASE_URL followed by
        // qrtype=userquickpay&id=1001&intro=u5.
        qrContent = QrCodeHandler.QR_BASE_URL + "qrtype=userquickpay&id=" + account.innerAccount + "&intro=" + account.userName;
        qrBitmap = QrCodeHandler.createDefaultQrBitmap(qrContent);
        qrImage.setImageBitmap(qrBitmap);
        // The code carries userName, while the label shows the nickname.
        nameText.setText(account.getNickName());
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(ReceiptCodeActivity.this, ReceiptRecordsActivity.class));
            }
        });
    }
}
