/*
 * Sets or changes the payment password. initData asks the ProfileViewModel for user info, and the
 * userInfo observer decides from whether a pay password already exists if the old-password row is
 * shown and hasOldPwd is set; checkInput and submit both follow that flag. submit sends the
 * encoded passwords with type pay to changePassword, and a non-null resetResult stores its guid as
 * the access token, shows success and finishes. The forgot link opens the pay-password retrieval
 * screen only when an account name exists.
 */
package com.quanovio.app.my.reset_paw;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePayPwdFragment;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.my.BindMobile;
import com.quanovio.app.pojo.ResetPwdResultBean;
import com.zalralia.app.R;

import app.core.AppContext;
import lib.shop.app.common.toast.ToastUtils;
import app.common.ui.dialog.AlertDialog2;
import app.password.ProfileViewModel;
import app.crypto.PasswordEncoder;

import java.util.Map;
import java.util.TreeMap;

public class ResetPayPwdActivity extends BaseActivity<ProfileViewModel> implements View.OnClickListener {
    public Intent pendingIntent;
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.oldPwd)
    public EditText oldPwd;
    @BindView(R.id.newPwd)
    public EditText newPwd;
    @BindView(R.id.reNewPwd)
    public EditText reNewPwd;
    @BindView(R.id.wangjimima)
    public TextView wangjimima;
    @BindView(R.id.set)
    public TextView set;
    @BindView(R.id.old_pay_pwd_layout)
    public LinearLayout old_pay_pwd_layout;

    /**
     * Stays false until the userInfo observer sees a non-empty pay password, so before the info
     * arrives the old field is neither checked nor sent.
     */
    public boolean hasOldPwd = false;
    public String verifySms = "";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_reset_pay_pwd;
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().loadUserInfo();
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
                pendingIntent = new Intent(ResetPayPwdActivity.this, BindMobile.class);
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

    public final boolean checkInput() {
        final String oldPwd1 = oldPwd.getText().toString().trim();
        final String newPwd1 = newPwd.getText().toString().trim();
        final String reNewPwd1 = reNewPwd.getText().toString().trim();

        // One toast covers every empty field; the old password counts only when one exists, so
        // with hasOldPwd false an empty old field passes.
        if (TextUtils.isEmpty(newPwd1) || TextUtils.isEmpty(reNewPwd1) || (hasOldPwd && TextUtils.isEmpty(oldPwd1))) {
            ToastUtils.show(getString(R.string.pwd_login_update_suggest));
            return false;
        }

        if (!newPwd1.equals(reNewPwd1)) {
            ToastUtils.show(getString(R.string.pwd_login_diff_suggest));
            return false;
        }

        // Counted on trimmed text, the same values submit encodes.
        if (newPwd1.length() < 6) {
            ToastUtils.show(getString(R.string.pwd_login_at_suggest));
            return false;
        }

        return true;
    }

    /**
     * Returns null and shows the bind-mobile dialog when there is no account or its account string
     * is empty; onClick returns early on that.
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
        getViewModel().observe(getViewModel().userInfo, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo info) {
                // A null info hides the old row just as an empty pay password does.
                if (info != null && !TextUtils.isEmpty(info.getPay_password())) {
                    old_pay_pwd_layout.setVisibility(View.VISIBLE);
                    hasOldPwd = true;
                } else {
                    old_pay_pwd_layout.setVisibility(View.GONE);
                    hasOldPwd = false;
                }
            }
        });

        getViewModel().observe(getViewModel().resetResult, new Observer<ResetPwdResultBean>() {
            @Override
            public void onChanged(ResetPwdResultBean obj) {
                // A null result is ignored here: no toast, and the screen stays open.
                if (obj != null) {
                    AppContext.getInstance().getAccount().setAccessToken(obj.getGuid());
                    ToastUtils.show(getString(R.string.pwd_update_success));
                    ResetPayPwdActivity.this.finish();
                }
            }
        });
    }

    public final void submit() {
        // A TreeMap, so the request keys are sorted.
        final Map<String, Object> map = new TreeMap<>();
        // oldPwd is left out entirely when no pay password exists yet.
        if (hasOldPwd) {
            map.put("oldPwd", PasswordEncoder.encode(oldPwd.getText().toString().trim()));
        }
        map.put("newPwd", PasswordEncoder.encode(newPwd.getText().toString().trim()));
        map.put("rePwd", PasswordEncoder.encode(reNewPwd.getText().toString().trim()));

        map.put("type", "pay"); // pwd 登录密； pay 支付密码
        // verify_sms is only added when the intent carried a non-empty value.
        if (!TextUtils.isEmpty(verifySms)) {
            map.put("verify_sms", verifySms);
        }

        getViewModel().changePassword(map);
    }

    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
        // Without an account the name line is left unchanged.
        if (AppContext.getInstance().getAccount() != null) {
            userName.setText(AppContext.getInstance().getAccount().userName);
        }

        wangjimima.setOnClickListener(this);
        set.setOnClickListener(this);

        // Registered once; checkInput and submit depend on the flag the userInfo observer sets.
        bindObservers();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wangjimima:
                // Returns instead of breaking; with no account name the dialog has already been
                // shown.
                if (TextUtils.isEmpty(getAccountName())) {
                    return;
                }

                pendingIntent = RetrievePayPwdFragment.getIntent(this);
                startActivity(pendingIntent);
                break;
            case R.id.set:
                if (checkInput()) {
                    submit();
                }
                break;
        }
    }
}
