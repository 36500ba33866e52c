/*
 * Lets the signed-in user change the login password: checkInput validates the three fields, submit
 * sends them encoded to the ResetPasswordViewModel, and the resetResult observer registered in
 * initView handles the answer. A non-null result stores its guid as the account's access token,
 * posts an IntBox(13) event and closes the screen; a null one shows a failure toast. The forgot
 * link first needs a non-empty account name, otherwise it offers to open BindMobile.
 */
package com.quanovio.app.my.reset_paw;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.BindMobile;
import com.quanovio.app.pojo.ResetPwdResultBean;
import com.zalralia.app.R;

import app.core.AppContext;
import app.core.RxEventBus;
import app.common.ui.IntBox;
import lib.shop.app.common.toast.ToastUtils;
import app.common.ui.dialog.AlertDialog2;
import app.password.ResetPasswordViewModel;
import app.crypto.PasswordEncoder;

import java.util.Map;
import java.util.TreeMap;

public class ResetLoginPwdMvvm extends BaseActivity<ResetPasswordViewModel> implements View.OnClickListener {
    public Intent pendingIntent;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.oldPwd)
    public TextView oldPwd;
    @BindView(R.id.newPwd)
    public TextView newPwd;
    @BindView(R.id.reNewPwd)
    public TextView reNewPwd;
    @BindView(R.id.wangjimima)
    public TextView wangjimima;
    @BindView(R.id.update)
    public TextView update;

    /**
     * Filled from the verifySms intent extra in initIntentData, which gives null when the extra is
     * absent, and sent as verify_sms.
     */
    public String verifySms = "";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_reset_login_pwd_mvvm;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        verifySms = getIntent().getStringExtra("verifySms");
    }

    public final void showBindMobileDialog() {
        final AlertDialog2 dialog = new AlertDialog2(this, getString(R.string.transfer_bind_mobile));
        dialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                pendingIntent = new Intent(ResetLoginPwdMvvm.this, BindMobile.class);
                startActivity(pendingIntent);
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
     * Checks run in order and stop at the first failure, each with its own toast: empty old, empty
     * new, empty repeat, mismatch, then length. All use trimmed text, the same values submit
     * encodes.
     */
    public final boolean checkInput() {
        final String oldPwd1 = oldPwd.getText().toString().trim();
        final String newPwd1 = newPwd.getText().toString().trim();
        final String reNewPwd1 = reNewPwd.getText().toString().trim();

        if (TextUtils.isEmpty(oldPwd1)) {
            ToastUtils.show(getString(R.string.pwd_login_old_hint));
            return false;
        }

        if (TextUtils.isEmpty(newPwd1)) {
            ToastUtils.show(getString(R.string.pwd_login_new));
            return false;
        }

        if (TextUtils.isEmpty(reNewPwd1)) {
            ToastUtils.show(getString(R.string.app_string_741) + getString(R.string.pwd_pay_repay));
            return false;
        }

        if (!newPwd1.equals(reNewPwd1)) {
            ToastUtils.show(getString(R.string.pwd_login_diff_suggest));
            return false;
        }

        // Length is counted after trimming, so "12345 " counts as 5 and is rejected.
        if (newPwd1.length() < 6) {
            ToastUtils.show(getString(R.string.pwd_login_at_suggest));
            return false;
        }

        return true;
    }

    /**
     * Returns null and shows the bind-mobile dialog when there is no account or its account string
     * is empty; callers only test for emptiness.
     */
    public final String getAccountName() {
        Account account = AppContext.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.account)) {
            return account.account;
        } else {
            showBindMobileDialog();
            return null;
        }
    }

    public final void bindObservers() {
        getViewModel().observe(getViewModel().resetResult, new Observer<ResetPwdResultBean>() {
            @Override
            public void onChanged(ResetPwdResultBean obj) {
                if (obj != null) {
                    AppContext.getInstance().getAccount().setAccessToken(obj.getGuid());
                    ToastUtils.show(getString(R.string.pwd_update_success));
                    RxEventBus.getInstance().post(new IntBox(13));
                    finish();
                } else {
                    ToastUtils.show(getString(R.string.xiugaishibai));
                }
            }
        });
    }

    public final void submit() {
        // A TreeMap, so the request keys come out in sorted order.
        final Map<String, Object> map = new TreeMap<>();
        map.put("oldPwd", PasswordEncoder.encode(oldPwd.getText().toString().trim()));
        map.put("newPwd", PasswordEncoder.encode(newPwd.getText().toString().trim()));
        map.put("rePwd", PasswordEncoder.encode(reNewPwd.getText().toString().trim()));

        map.put("type", "pwd"); // pwd 登录密； pay 支付密码
        // Put unconditionally, so an absent extra goes in as null.
        map.put("verify_sms", verifySms);

        getViewModel().resetPassword(map);
    }

    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
        // Without an account the name line shows a fallback string instead.
        if (AppContext.getInstance().getAccount() != null) {
            userName.setText(AppContext.getInstance().getAccount().userName);
        } else {
            userName.setText(getString(R.string.zanweidenglu));
        }

        update.setOnClickListener(this);
        wangjimima.setOnClickListener(this);

        // Registered once here, after the views are bound, so results from later submits reach the
        // observer.
        bindObservers();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wangjimima:
                // getAccountName shows the bind dialog itself when it returns null, so this branch
                // only skips navigation.
                if (!TextUtils.isEmpty(getAccountName())) {
                    pendingIntent = RetrievePwdFragment.newIntent(this, "1");
                    startActivity(pendingIntent);
                }
                break;
            case R.id.update:
                if (checkInput()) {
                    submit();
                }
                break;
        }
    }
}
