/*
 * Changes the login password. The screen shows the current account, checks the three password
 * fields and sends them through WalletApi. On success it posts IntBox(13) on RxEventBus and
 * closes. The forgot-password link opens the retrieve-password flow only when an account name is
 * known; otherwise it offers a dialog that leads to BindMobile. A code from the starting intent's
 * verifySms extra is sent along with the change.
 */
package com.quanovio.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.ui.dialog.LoadingDialog;
import app.core.AppContext;
import app.core.RxEventBus;
import app.api2.WalletApi;
import app.common.ui.IntBox;
import app.common.ui.dialog.AlertDialog2;

public class LoginPassword extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    public TextView accountLabel;
    public EditText oldPassword;
    public EditText newPassword;
    public EditText confirmPassword;
    public LoadingDialog loadingDialog;
    /**
     * Read once, when the activity object is created, and used only for the label; getAccountName
     * reads the account again at click time.
     */
    public Account account = AppContext.getInstance().getAccount();
    public String verifySmsCode = "";
    public Intent intent;

    public static Intent getIntent3(LoginPassword password) {
        return password.intent;
    }

    public static Intent setIntent(LoginPassword password, Intent intent) {
        password.intent = intent;
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_loginpassword);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });


    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        findViewById(R.id.wangjimima).setOnClickListener(this);
        oldPassword = (EditText) findViewById(R.id.oldPwd);
        newPassword = (EditText) findViewById(R.id.newPwd);
        confirmPassword = (EditText) findViewById(R.id.reNewPwd);
        findViewById(R.id.update).setOnClickListener(this);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
        accountLabel = (TextView) findViewById(R.id.login_number);
        if (account != null) {
            // The account name is wrapped in a font tag, so Html.fromHtml renders it in a
            // highlight color after the translated label.
            String accountStr = getString(R.string.youaccount) + "：" + "<font color=\"#3F8EF7\">" + account.getAccount() + "</font>" + "\n";
            accountLabel.setText(Html.fromHtml(accountStr));
        }
        // getStringExtra returns null when the extra is absent, replacing the empty default; the
        // value is passed unchanged to editPassword.
        verifySmsCode = getIntent().getStringExtra("verifySms");
    }

    public final void showBindMobileDialog() {
        final AlertDialog2 dialog = new AlertDialog2(this, getString(R.string.transfer_bind_mobile));
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                // Stores the BindMobile intent in the field and starts it through getIntent3,
                // which returns that same field.
                intent = new Intent(LoginPassword.this, BindMobile.class);
                startActivity(getIntent3(LoginPassword.this));
                dialog.dismiss();
            }

            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
        dialog.setYesText(getString(R.string.to_bind));
        dialog.show();
    }

    /**
     * 验证数据
     */
    public final boolean validateInput() {
        // Checks run in order and only the first failure is reported: any empty field, then new
        // and confirmation that differ, then a new password shorter than 6 characters after
        // trimming. Example: abc12 typed in both new fields passes the first two checks and fails
        // on length 5.
        String oldPwdStr = oldPassword.getText().toString().trim();
        String newPwdStr = newPassword.getText().toString().trim();
        String newCheckPwdStr = confirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwdStr) || TextUtils.isEmpty(newPwdStr) || TextUtils.isEmpty(newCheckPwdStr)) {
            showMessage(getString(R.string.pwd_login_update_suggest));
            return false;
        }
        if (!newPwdStr.equals(newCheckPwdStr)) {
            showMessage(getString(R.string.pwd_login_diff_suggest));
            return false;
        }
        if (newPwdStr.length() < 6) {
            showMessage(getString(R.string.pwd_login_at_suggest));
            return false;
        }
        return true;
    }

    public final String getAccountName() {
        // Returns null after showing the bind dialog when there is no account or its name is
        // empty; onClick treats a null or empty result as a reason not to navigate.
        Account account = AppContext.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.account)) {
            return account.account;
        } else {
            showBindMobileDialog();
            return null;
        }

    }

    public final void updatePassword() {
        loadingDialog.show();
        WalletApi walletApi;
        walletApi = WalletApi.getInstance();

        // Sends the same trimmed values that validateInput checked.
        walletApi.editPassword(oldPassword.getText().toString().trim(), newPassword.getText().toString().trim(), confirmPassword.getText().toString().trim(), "pwd", verifySmsCode, (Result result) -> {
            // The loading dialog is dismissed first, so it closes even when result is null; a null
            // result shows no message.
            loadingDialog.dismiss();
            if (result != null) {
                if (result.isSuccess()) {
                    showMessage(getString(R.string.pwd_update_success));
                    RxEventBus.getInstance().post(new IntBox(13));

                    finish();
                } else {
                    showMessage(result.getInfo());

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The update is sent only after validateInput passes.
        if (i == R.id.update) {
            if (validateInput()) {
                updatePassword();
            }
        } else if (i == R.id.wangjimima) {
            if (!TextUtils.isEmpty(getAccountName())) {
                intent = RetrievePwdFragment.newIntent(this, "1");
                startActivity(intent);
            }

        }
    }
}
