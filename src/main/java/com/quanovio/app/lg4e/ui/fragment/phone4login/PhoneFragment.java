/*
 * A phone-number and SMS-code login screen that runs as a fragment and reports to a login
 * presenter. onCreateView inflates and binds the views, getBundleData picks up an optional preset
 * number, and initViews fills it in and wires the presenter. Editing the phone field locks the
 * code button and asks the presenter to check a well-formed number; onMobileRegistered unlocks it
 * again. Confirming the send dialog starts a 60-second cooldown, tracked by mCountingDown, which
 * is shared by the timer, the confirm handler and onMobileRegistered. A successful login posts a
 * status event, opens the main screen and finishes the host activity.
 */
package com.quanovio.app.lg4e.ui.fragment.phone4login;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.lg4e.ui.dialog.info.InfoDialog;
import com.zalralia.app.R;

import app.core.RxEventBus;
import app.base.fragment.BaseFragment;
import app.common.compat.StatusBarUtils;
import app.common.model.notice.StatusCode;
import app.shared.core.account.common.PhoneUtils;
import app.login.presenter2.LoginPresenter;
import app.login.presenter2.LoginView;
import app.login.presenter2.LoginPresenterImpl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneFragment extends BaseFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.btn_left)
    public View btn_left;

    @BindView(R.id.ver_phone)
    public EditText mVerPhone;
    @BindView(R.id.ver_code)
    public EditText mVerCode;
    @BindView(R.id.ver4code)
    public TextView mVer4code;
    @BindView(R.id.ver_login)
    public Button mVerLogin;

    /**
     * Set to true when the send is confirmed and back to false in onFinish, so a registration
     * result that arrives during the cooldown cannot re-enable the code button.
     */
    private boolean mCountingDown;


    /**
     * Counts down 60 000 ms in 1 000 ms steps, and each tick shows the whole seconds left. For
     * example, l = 45 999 gives 45 by integer division, followed by the time_text string.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            mVer4code.setText((l / 1000) + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // The flag is cleared together with re-enabling the button, so later
            // onMobileRegistered calls may unlock it again.
            mCountingDown = false;
            mVer4code.setEnabled(true);
            mVer4code.setText(R.string.register_sms);

        }
    };

    @Override
    public void onLoginSuccess() {
        // The StatusCode(3) event goes out before the main screen starts, and finishing the host
        // activity keeps Back from returning to this login screen.
        RxEventBus.getInstance().post(new StatusCode(3));
        mActivity.startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        mActivity.finish();
    }

    public String presetPhone;

    @Override
    public void getBundleData(boolean isRestored) {
        super.getBundleData(isRestored);
        // Only a String argument is used; any other value leaves presetPhone null.
        if (mParamData instanceof String) {
            presetPhone = (String) mParamData;
        }
    }

    @Override
    public void initEvents() {
        mVerLogin.setOnClickListener(v -> {
            String phone = mVerPhone.getText().toString();
            String code = mVerCode.getText().toString();
            // The error message shows only when both fields are empty; every other combination is
            // passed to the presenter as typed.
            if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(code)) {
                showMsg(R.string.login_phone_err);
            } else {
                mPresenter.loginBySms(phone, code);
            }
        });
        mVer4code.setOnClickListener(v -> {
            String phone = mVerPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showMsg(R.string.login_by_code_err);
            } else {
                // The number must be exactly 11 digits starting with 1. For example, "13812345678"
                // passes, while the 10-digit "1381234567" is rejected and no dialog opens.
                Pattern pattern = Pattern.compile("^1[0-9]{10}$");
                Matcher matcher = pattern.matcher(phone);
                if (!matcher.matches()) {
                    showMsg(R.string.phone_pattern_err);
                    return;
                }
                // Nothing is sent until the user confirms the dialog, which shows the code_tip
                // text and the number.
                final InfoDialog sad = new InfoDialog();
                sad.setArguments(InfoDialog.createArguments(getString(R.string.code_tip), phone));
                sad.setOnConfirmListener(() -> {
                    // The button is disabled and mCountingDown is set before the timer starts, so
                    // a check result that arrives mid-cooldown leaves the button locked until
                    // onFinish.
                    mVer4code.setEnabled(false);
                    mPresenter.sendSmsCode(phone);
                    mCountingDown = true;
                    countDownTimer.start();
                });
                sad.showDialog(getChildFragmentManager(), sad.getTag());
            }
        });
        mVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Login is enabled only when both fields are non-empty. The phone watcher repeats
                // this check, so editing either field keeps the button state current.
                if (TextUtils.isEmpty(mVerPhone.getText().toString())
                        || TextUtils.isEmpty(mVerCode.getText().toString())) {
                    mVerLogin.setEnabled(false);
                    mVerLogin.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                } else {
                    mVerLogin.setEnabled(true);
                    mVerLogin.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        mVerPhone.addTextChangedListener(new TextWatcher() {

            @Override

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit to the number locks the code button and greys it out, and
                // onMobileRegistered is what restores the colour and, outside the cooldown, the
                // enabled state.
                mVer4code.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mVer4code.setTextColor(getColor(R.color.invitate_un_ok));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text is used for the registration check, while the login-button
                // check below reads the untrimmed text.
                final String phone = mVerPhone.getText().toString().trim();
                if (PhoneUtils.isPhoneNumber(phone)) {
                    mPresenter.checkMobile(phone);
                }
                if (TextUtils.isEmpty(mVerPhone.getText().toString())
                        || TextUtils.isEmpty(mVerCode.getText().toString())) {
                    mVerLogin.setEnabled(false);
                    mVerLogin.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                } else {
                    mVerLogin.setEnabled(true);
                    mVerLogin.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
    }

    @Override
    public void onMobileRegistered() {
        // Unlocks the code button only for a number the presenter reports as registered, and
        // only when no resend cooldown is running.
        mVer4code.setTextColor(getColor(R.color.invitate_ok));
        if (!mCountingDown) {
            mVer4code.setEnabled(true);
        }
    }

    @Override
    public void initViews() {
        // Runs after the views are bound, so the preset number can be written into the field; a
        // null preset leaves it empty.
        mVerPhone.setText(presetPhone);
        new LoginPresenterImpl(this);
        btn_left.setOnClickListener(view -> mActivity.finish());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone, container, false);
        // On every SDK level except 22, the status bar is made transparent and the top bar is
        // padded by the status bar's height, so its content starts below the bar.
        if (Build.VERSION.SDK_INT != 22) {
            StatusBarUtils.setTransparentStatusBar(mActivity);
            view.findViewById(R.id.weichat_login_topbar).setPadding(0, StatusBarUtils.getStatusBarHeight(mActivity), 0, 0);
        }
        // The binding is kept in mUnbinder, so the view fields can be released later.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so that no pending tick or finish callback touches this
        // fragment's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
