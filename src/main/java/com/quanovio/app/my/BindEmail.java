/*
 * Drives a screen that binds an email address to the signed-in account, optionally after verifying
 * the current binding first. initView reads the stored account and picks a mode through applyMode:
 * 1 when an email is already bound, 3 when only the account field is set, and 2 otherwise; with no
 * account the screen closes. Modes 1 and 3 show the next button for checking a code, and a
 * successful reply keyed checkUnBindVerify switches to mode 2, where the address field and the
 * bind button appear. Every reply comes back through one observed result stream keyed by request
 * name, and a shared 60 second timer disables the code button between sends.
 */
package com.quanovio.app.my;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.AppContext;
import app.core.RxEventBus;
import app.cache.Response2;
import app.ui.dialog2.InfoDialog2;
import app.common.ui.IntBox;
import app.profile.bind.MobileBindViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 绑定邮箱页面
 *
 */
public class BindEmail extends BaseActivity<MobileBindViewModel> {
    {
        Pattern.compile("^1[0-9]{10}$");
    }

    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.phone)
    public EditText mPhone;
    @BindView(R.id.code)
    public EditText mCode;
    @BindView(R.id.get_code)
    public Button mGetCode;
    @BindView(R.id.bind_btn)
    public Button mBindBtn;
    @BindView(R.id.phone_layout)
    public LinearLayout mPhoneLayout;

    @BindView(R.id.bind_next)
    public Button mBindNext;//解绑验证下一步

    /**
     * Set only through applyMode, which also lays out the views for the chosen mode.
     */
    public int mode = 0; //绑定模式: 1：解除绑定，2：绑定邮箱，3：手机验证

    /**
     * Copied from the account's account field in initView and sent as mobile when checking the
     * code outside mode 3.
     */
    public String mobile;
    public String verifyCode;

    public Unbinder unbinder;

    /**
     * Counts down 60 seconds in 1 second ticks, writing the seconds left plus the time suffix into
     * the code button; onFinish re-enables it with its original text and is also called directly
     * to reset the button.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            mGetCode.setText(l / 1000 + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            mGetCode.setEnabled(true);
            mGetCode.setText(R.string.register_sms);
        }
    };

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_email;
    }

    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void initData() {
        super.initData();
        // Code 1 means success and key names the request; both code-sending keys only show a
        // confirmation.
        getViewModel().getResults().observe(this, new Observer<Response2>() {
            @Override
            public void onChanged(final Response2 data) {
                if (data.code == 1) {
                    switch (data.key) {
                        case "getUnBindVerify":
                        case "getRegistSmsVerify":
                            String msg = getString(R.string.login_send_code_succeed);
                            showMessage(msg);
                            break;
                        case "bindMobile":
                            // IntBox(6) is posted on the event bus to signal the new binding
                            // before this screen closes.
                            RxEventBus.getInstance().post(new IntBox(6));
                            showMessage(getString(R.string.bind_mobile_success));
                            finish();
                            break;
                        case "checkUnBindVerify":
                            // Passing verification moves to mode 2, which clears the code field
                            // and resets the timer so a new code can be sent for the new address.
                            applyMode(2, "");
                            verifyCode = mCode.getText().toString().trim();
                            break;
                    }
                } else {
                    if (!TextUtils.isEmpty(data.message)) {
                        showMessage(data.message);
                    } else {
                        showMessage(getString(R.string.error_unknow));
                    }
                    // A failed reply with total 1 stops the countdown at once and restores the
                    // button, so the user can ask again.
                    if (data.total == 1) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                }
            }
        });

        // checkPhoneInput only checks that the address field is not empty; in modes 1 and 3 that
        // field is hidden and filled by applyMode.
        mGetCode.setOnClickListener((v) -> {
            if (checkPhoneInput()) {
                // Mode 1 sends with an empty address and type 0, and mode 3 uses
                // getRegistSmsVerify; mode 2 first confirms the typed address in a dialog and only
                // then sends it with type 1.
                if (mode == 1) {
                    getViewModel().sendRegistSmsVerify("", 0, true);
                    countDownTimer.start();
                    mGetCode.setEnabled(false);
                }

                if (mode == 3) {
                    getViewModel().getRegistSmsVerify("", 0, true);
                    countDownTimer.start();
                    mGetCode.setEnabled(false);
                } else if (mode == 2) {
                    final String phone = mPhone.getText().toString();
                    InfoDialog2 dialog = new InfoDialog2(this, "我们将发送验证码至", phone);
                    dialog.setListener(()-> {
                        dialog.dismiss();
                        getViewModel().sendRegistSmsVerify(phone, 1, true);
                        countDownTimer.start();
                        mGetCode.setEnabled(false);
                    });
                    dialog.show();
                }
            }
        });
        mBindBtn.setOnClickListener((v) -> {
            // The address is sent under the key email and the code under verify; success arrives
            // keyed bindMobile.
            if (checkPhoneInput() && checkVerifyCode()) {
                String code = mCode.getText().toString().trim();
                String phone = mPhone.getText().toString().trim();

                Map<String, String> param = new HashMap<>();
                param.put("email", phone);
                param.put("verify", code);
                getViewModel().bindMobileCode(param, true);
            }
        });
        // The next button is shown only in modes 1 and 3; mode 3 sends the account field to
        // checkUnBindCode, and the other branch sends mobile to checkUnBindVerify, whose key is
        // the one that advances to mode 2.
        mBindNext.setOnClickListener((view) -> {
            //请求接口
            if (mode == 3) {//手机验证通过后设置绑定模式为2
                if (!checkVerifyCode()) {
                    return;
                }
                String verify = mCode.getText().toString().trim();

                Map<String, String> param = new HashMap<>();
                param.put("verify", verify);
                param.put("mobile", currentAccount.account);
                getViewModel().checkUnBindCode(param, true);
            } else { // 旧手机号解绑验证
                // In mode 1 the field is hidden but still holds the bound email, so this check
                // passes there.
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    showMessage(getString(R.string.phone_bind_code_err));
                    return;
                }
                if (!checkVerifyCode()) {
                    return;
                }

                String verify = mCode.getText().toString().trim();

                Map<String, String> param = new HashMap<>();
                param.put("verify", verify);
                param.put("mobile", mobile);
                getViewModel().checkUnBindVerify(param, true);
            }
        });
    }

    /**
     * Accepts any non-empty code of at least 4 characters, counted without trimming; for example
     * "123" fails with the pattern message and "1234" passes.
     */
    public final boolean checkVerifyCode() {
        String code = mCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showMessage(getString(R.string.code_bind_code_err));
            return false;
        }
        if (code.length() < 4) {
            showMessage(getString(R.string.code_bind_code_patt_err));
            return false;
        }
        return true;
    }

    /**
     * Trims before checking, so input made only of spaces counts as empty; the format is not
     * checked.
     */
    public final boolean checkPhoneInput() {
        String phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.app_string_390));
            return false;
        }

        return true;
    }

    /**
     * Read once in initView; when it is null the screen closes.
     */
    public Account currentAccount;

    @Override
    public void initView(View view) {
        super.initView(view);
        // Views must be bound here, before applyMode below writes to them.
        unbinder = ButterKnife.bind(this);

        currentAccount = AppContext.getInstance().getAccount();

        if (null != currentAccount) {
            String phone = currentAccount.email;
            if(!TextUtils.isEmpty(phone)) {
                mPhone.setText(phone);
                applyMode(1, phone);
            } else if (!TextUtils.isEmpty(currentAccount.account)) {
                applyMode(3, currentAccount.account);
            } else {
                applyMode(2, "");
            }

            mobile = currentAccount.account;


            mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRightClick() {

                }
            });
        } else {
            finish();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views and stops the timer, so no later tick writes to a released button.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Overwrites the address field with text on every call. Modes 1 and 3 hide and lock the field
     * and show the next button; any other mode makes the field editable, shows the bind button and
     * also clears the code and resets the countdown.
     */
    public final void applyMode(int m, String text) {
        mode = m;
        mPhone.setText(text);
        if (mode == 1) {
            mTitleBar.setText("解除绑定");
            mBindBtn.setText(getString(R.string.un_bind_btn_text));
            mPhone.setEnabled(false);
            mPhone.setVisibility(View.GONE);
            mBindNext.setVisibility(View.VISIBLE);
            mBindBtn.setVisibility(View.GONE);
        } else if (mode == 3) {
            mTitleBar.setText("手机验证");
            mBindBtn.setText(getString(R.string.un_bind_btn_text));
            mPhone.setEnabled(false);
            mPhone.setVisibility(View.GONE);
            mBindNext.setVisibility(View.VISIBLE);
            mBindBtn.setVisibility(View.GONE);
        } else {
            mPhone.setEnabled(true);
            mPhone.setVisibility(View.VISIBLE);
            mTitleBar.setText("绑定邮箱");
            mBindBtn.setText(getString(R.string.bind_btn_text));
            mBindNext.setVisibility(View.GONE);
            mBindBtn.setVisibility(View.VISIBLE);

            mCode.setText("");
            // cancel alone would leave the button disabled with its countdown text, so onFinish is
            // called to restore it.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }
}
