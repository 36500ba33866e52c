/*
 * Checks the signed-in user's identity with the login password and an SMS code, then opens
 * SettingSecurityActivity. Once the layout is ready it shows the account phone number masked,
 * enables the send-code button only while the login password field has text, and lets the eye icon
 * show or hide that password. Sending a code first asks for confirmation in an InfoDialog, then
 * requests the code and starts a 60-second countdown that keeps the button disabled. Submitting
 * encrypts the password, posts it with the typed code through checkSet, and on status 1 passes the
 * returned code to SettingSecurityActivity and closes this screen.
 */
package com.quanovio.app.my.settingsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.lg4e.ui.dialog.info.InfoDialog;
import com.quanovio.app.mall.BaseActivity;
import com.quanovio.app.pojo.CheckBean;
import com.zalralia.app.R;

import app.core.AppContext;
import app.common.net.callback.ErrorObserver;
import app.mall.api.UserRepository;
import app.pay.password.PayPasswordChecker;
import lib.shop.app.common.toast.ToastUtils;
import app.login.LoginDataRepository;
import app.crypto.PasswordEncoder;
import app.verify.SendSmsCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class CheckPhoneActivity extends BaseActivity {
    @BindView(R.id.userphone)
    public TextView userphone;
    @BindView(R.id.login_pwd)
    public EditText loginPwd;
    @BindView(R.id.paypwd)
    public EditText paypwd;
    @BindView(R.id.register_code)
    public EditText mRegisterCode;
    @BindView(R.id.register4code)
    public Button mRegister4code;
    @BindView(R.id.register_next)
    public Button registerNext;
    @BindView(R.id.reset_pwd_eye)
    public ImageView resetPwdEye;
    /**
     * Assigned in onLayoutReady and read only inside the send-code confirm listener, so it is set
     * before any click can reach it.
     */
    public LoginDataRepository requestManager;
    public UserRepository apiService = new UserRepository();
    public Gson gson = new Gson();
    /**
     * True while the login password is shown as plain text; the field starts masked, so this
     * starts false.
     */
    public boolean passwordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_check_phone);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        ButterKnife.bind(this);
        requestManager = LoginDataRepository.getInstance();
        String strPhone = AppContext.getInstance().getAccount().getAccount();
        // The length check keeps substring(length - 4) in range. For example, "13812345678" is
        // shown as "138****5678": the first three characters, four stars, then the last four.
        if (strPhone != null && strPhone.length() > 4) {
            userphone.setText(strPhone.substring(0, 3) + "****" + strPhone.substring(strPhone.length() - 4, strPhone.length()));
        }
        // The password field is empty at this point, so the button starts disabled and the text
        // watcher below enables it once something is typed.
        mRegister4code.setEnabled(false);
        loginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button's colour and enabled state always follow
                // whether the field currently holds any text.
                if (TextUtils.isEmpty(loginPwd.getText().toString())) {
                    mRegister4code.setTextColor(getResources().getColor(R.color.count_down_time));
                    mRegister4code.setEnabled(false);
                } else {
                    mRegister4code.setTextColor(getResources().getColor(R.color.default_stress_color));
                    mRegister4code.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Each tap flips the field between plain and masked text, swaps the eye icon to match,
        // then inverts passwordVisible.
        resetPwdEye.setOnClickListener((v) -> {
            if (!passwordVisible) {
                loginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                resetPwdEye.setImageResource(R.drawable.pwd_eye_open);
            } else {
                loginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                resetPwdEye.setImageResource(R.drawable.pwd_eye_close);
            }
            passwordVisible = !passwordVisible;
            // Puts the cursor after the last character so that further typing continues at the end
            // of the password.
            loginPwd.setSelection(loginPwd.getText().length());

            if (TextUtils.isEmpty(loginPwd.getText().toString()))
                loginPwd.setText("");
        });
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // The callback ignores its result. Any effect of this check comes from PayPasswordChecker
        // itself, called with the flag set to true.
        PayPasswordChecker checker = new PayPasswordChecker(this);

        checker.checkPayPassword(new PayPasswordChecker.PayPasswordCallback() {
            @Override
            public void onResult(boolean hasSetPayPassword) {
            }
        }, true);
    }

    @OnClick({R.id.imgBack, R.id.register4code, R.id.register_next})
    public void onViewClicked(View view) {
        String strMsgcode;
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.register4code:
                // Both the send-code and next buttons run validateInputs first and do nothing more
                // when it returns false.
                if (!validateInputs()) {
                    return;//校验数据
                }
                final String strPhone = AppContext.getInstance().getAccount().getAccount().trim();
                if (strPhone == null) return;
                // The dialog shows the code tip together with the phone number. No code is
                // requested unless the user confirms.
                final InfoDialog dialog = new InfoDialog();
                dialog.setArguments(InfoDialog.newArguments(getString(R.string.code_tip), strPhone));
                dialog.setOnConfirmListener(() -> {
                    requestManager.verifyCode("", 0,new SendSmsCallback(this));
                    // The countdown starts right after the request. The button stays disabled
                    // until the timer's onFinish enables it again.
                    countDownTimer.start();
                    mRegister4code.setTextColor(getResources().getColor(R.color.count_down_time));
                    mRegister4code.setEnabled(false);
                });
                dialog.showDialog(getSupportFragmentManager(), dialog.getTag());
                return;

            case R.id.register_next:
                if (!validateInputs()) {
                    return;//校验数据
                }
                String loginPassword = loginPwd.getText().toString();
                strMsgcode = mRegisterCode.getText().toString().trim();

                // The password is checked before the code, so when both are empty only the
                // password message appears.
                if (TextUtils.isEmpty(loginPassword)) {
                    ToastUtils.showMessage("请输入登录密码");
                    return;
                } else if (TextUtils.isEmpty(strMsgcode)) {
                    ToastUtils.showMessageRes(R.string.register_code);
                    return;
                }
                // The loading indicator is hidden again in handleNext, whatever status comes back.
                loadingDialog.showLoading();
                // A TreeMap keeps the keys in sorted order, so "password" always comes before
                // "verify".
                Map<String, Object> getdata = new TreeMap<>();
                // Only the password goes through PasswordEncoder; the SMS code is sent as typed,
                // trimmed.
                getdata.put("password", PasswordEncoder.encrypt(loginPassword));
                getdata.put("verify", strMsgcode);
                apiService.checkSet(getdata).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(this) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        loadingDialog.hideLoading();
                        if (entity.getStatus() == 1) {
                            // Converting the untyped data to JSON and back again turns it into a
                            // CheckBean.
                            CheckBean info = gson.fromJson(gson.toJson(entity.getData()), CheckBean.class);

                            Intent intent = new Intent(CheckPhoneActivity.this, SettingSecurityActivity.class);
                            // The server's code is handed on under the "code" extra for
                            // SettingSecurityActivity to use.
                            intent.putExtra("code",info.getCode());
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showMessage(entity.getInfo());
                        }


                    }
                });
                break;
        }
    }

    /**
     * Returns false without a message when there is no signed-in account; that check comes first
     * so the getAccount() calls below have an account to read. The account must then match "1"
     * followed by exactly ten digits: "13812345678" passes, while "2381234567" fails and shows
     * phone_pattern_err.
     */
    public final boolean validateInputs() {
        if (AppContext.getInstance().getAccount() == null) {
            return false;
        }
        if (loginPwd.getText().toString().trim() == null) {
            ToastUtils.showMessage("登录密码不允许为空");
            return false;
        }
        if (paypwd.getText().toString().trim() == null) {
            ToastUtils.showMessage("支付密码不允许为空");
            return false;
        }
        String strPattern = "^1[0-9]{10}$";
        Pattern pattern = Pattern.compile(strPattern);
        if (!pattern.matcher(AppContext.getInstance().getAccount().getAccount()).matches()) {
            ToastUtils.showMessageRes(R.string.phone_pattern_err);
            return false;
        }
        return true;
    }

    /**
     * Runs for 60 000 ms and ticks every 1000 ms. Each tick shows the whole seconds left, for
     * example 42 500 ms shows 42 followed by the time_text string.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mRegister4code.setText(millisUntilFinished / 1000 + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is enabled again, given the stress colour, and
            // its original send-code label is restored.
            mRegister4code.setEnabled(true);
            mRegister4code.setTextColor(getResources().getColor(R.color.default_stress_color));
            mRegister4code.setText(R.string.register_sms);
        }
    };

}
