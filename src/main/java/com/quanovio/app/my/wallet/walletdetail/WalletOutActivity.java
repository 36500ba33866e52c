/*
 * Lets the user send an amount of the coin named by the "wallet_type" extra to an address they
 * type in. initView binds the views, leaves at once if the type is missing, and wires the title
 * bar and submit button. The submit path checks both inputs and then calls submitWithdraw, which
 * posts the request. On success it opens WalletOutHitoryListActivity for the same coin type. A
 * submitting flag blocks repeat taps, and every exit path clears it again.
 */
package com.quanovio.app.my.wallet.walletdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import lib.shop.app.common.toast.ToastUtils;
import app.common.compat.StatusBarUtils;
import app.common.net.callback.ErrorObserver;
import app.mall.api.UserRepository;
import app.ui.dialog.LoadingDialog;
import com.zalralia.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.TreeMap;

public class WalletOutActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.new_userid)
    public EditText newUserid;
    @BindView(R.id.number)
    public EditText number;
    @BindView(R.id.go)
    public Button go;
    public String walletType;
    /**
     * Set on a tap before validation, then cleared on each validation failure and in both network
     * callbacks; while it is true, taps on go do nothing.
     */
    public boolean submitting = false;
    public UserRepository walletApi = new UserRepository();
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_wallet_out;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this);
        walletType = getIntent().getStringExtra("wallet_type");
        getIntent().getStringExtra("wallet_title");
        // A null or empty type finishes the activity, and the return keeps the listeners from
        // being attached.
        if (TextUtils.isEmpty(walletType)) {
            finish();
            return;
        }

        // On every API level except 22, the status bar is made transparent and the title bar is
        // padded down by the status bar height so it sits below it.
        if (Build.VERSION.SDK_INT != 22) {
            StatusBarUtils.setTransparentStatusBar(this);
            titleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                WalletOutActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // The right title-bar action opens the withdrawal history for the same coin type.
                Intent intent = new Intent(WalletOutActivity.this, WalletOutHitoryListActivity.class);
                intent.putExtra("wallet_type", walletType);
                startActivity(intent);
            }
        });

        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));

        go.setOnClickListener(v -> {
            String id = newUserid.getText().toString().trim();
            String num = number.getText().toString().trim();
            // The inputs are trimmed first, so an entry of only spaces counts as empty below.
            if (submitting) return;
            submitting = true;
            if (TextUtils.isEmpty(id)) {
                ToastUtils.showToast(R.string.mudidizhi_hint);
                submitting = false;
                return;
            }

            if (TextUtils.isEmpty(num)) {
                ToastUtils.showToast(R.string.num_hint);
                submitting = false;
                return;
            }
            // submitting stays true from here until a network callback resets it.
            submitWithdraw(id, num);
        });
    }

    public final void submitWithdraw(String address, String amont) {
        loadingDialog.showLoading();
        // TreeMap sends the parameters in key order: address, amount, coin_symbol.
        Map<String, Object> params = new TreeMap<>();
        params.put("coin_symbol", walletType);
        params.put("address", address);
        params.put("amount", amont);
        // Results are observed on the main thread because both callbacks touch the dialog, toasts
        // and activity start.
        walletApi.withdraw(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                submitting = false;
                loadingDialog.dismissLoading();
            }

            @Override
            public void handleNext(BaseEntity jsonObject) {
                submitting = false;
                loadingDialog.dismissLoading();
                // Status 1 means success; any other status shows the server's info text and leaves
                // the form as it is for another try.
                if (jsonObject.getStatus() == 1) {
                    ToastUtils.showToast(R.string.caozuo_success);
                    Intent intent = new Intent(WalletOutActivity.this, WalletOutHitoryListActivity.class);
                    intent.putExtra("wallet_type", walletType);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(jsonObject.getInfo());
                }
            }
        });
    }
}
