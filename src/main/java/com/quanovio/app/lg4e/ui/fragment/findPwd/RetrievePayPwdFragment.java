/*
 * Lets a user with a stored account reset the pay password. After a dialog is confirmed, an SMS
 * code is requested for the account's number, and the typed code and new password then go to the
 * presenter's resetPassword. A 60-second CountDownTimer is shared by the send handler,
 * showErrorMessage and onDestroyView, and it keeps the send-code view disabled while it counts
 * down. The activity closes after onPasswordReset, or when succeed receives StatusCode 2.
 */
package com.quanovio.app.lg4e.ui.fragment.findPwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.dialog.info.InfoDialog;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import app.core.AppContext;
import app.base.fragment.BaseFragment;
import app.retrievepwd.presenter.AccountPresenter;
import app.retrievepwd.presenter.AccountView;
import app.retrievepwd.presenter.RetrievePwdPresenter;
import lib.shop.app.common.toast.ToastUtils;
import app.common.model.notice.StatusCode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RetrievePayPwdFragment extends BaseFragment<AccountPresenter> implements AccountView {
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    @BindView(R.id.login_number)
    public TextView loginNumber;
    @BindView(R.id.retrieve_code)
    public EditText mRetrieveCode;
    @BindView(R.id.retrieve4code)
    public TextView mRetrieve4code;
    @BindView(R.id.newPwd)
    public EditText newPwd;
    @BindView(R.id.retrieve_next)
    public Button mRetrieveNext;
    /**
     * Null when AppContext holds no account; phoneNumber then stays empty, and the send-code
     * handler stops at its empty check.
     */
    public Account accountInfo;
    public String phoneNumber = "";
    /**
     * Runs 60 seconds with one-second ticks. Integer division turns 59600 remaining milliseconds
     * into 59 before the time_text suffix is appended. onFinish restores the enabled state, the
     * blue background and the default label.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mRetrieve4code.setText(millisUntilFinished / 1000 + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            mRetrieve4code.setEnabled(true);
            mRetrieve4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
            mRetrieve4code.setText(R.string.register_sms);
        }
    };

    /**
     * Builds the Intent through BaseFragment.getEmptyIntent, keyed by this fragment's class name.
     */
    public static Intent getIntent(Context context) {
        Intent intent = BaseFragment.getEmptyIntent(context, RetrievePayPwdFragment.class.getName());
        return intent;
    }

    @Override
    public void navigateNext() {
        mRetrieve4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
        mRetrieve4code.setEnabled(true);
    }

    @Override
    public void initViews() {
        accountInfo = AppContext.getInstance().getAccount();
        if (accountInfo != null) {
            phoneNumber = accountInfo.account;
            loginNumber.setText("您绑定的手机号为:" + phoneNumber);
            mRetrieve4code.setEnabled(true);
            mRetrieve4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
        }
        // The new presenter is not stored here, but the click handlers below call mPresenter, so
        // it must be set before they fire.
        new RetrievePwdPresenter(this);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                mActivity.finish();
            }
        });
    }

    @Override
    public void initEvents() {
        //获取验证码
        mRetrieve4code.setOnClickListener(v -> {
            if (TextUtils.isEmpty(phoneNumber)) {
                showMsg(R.string.login_by_code_err);
                return;
            }
            // Accepts exactly eleven digits starting with 1. For example, 12345678901 matches,
            // while the ten-digit 1234567890 or any value with a leading 2 is rejected.
            Pattern p = Pattern.compile("^1[0-9]{10}$");
            Matcher m = p.matcher(phoneNumber);
            if (!m.matches()) {
                showMsg(R.string.phone_pattern_err);
                return;
            }
            final InfoDialog dialog = new InfoDialog();
            Bundle bundle = InfoDialog.createArguments(getString(R.string.code_tip), phoneNumber);
            dialog.setArguments(bundle);
            // The SMS request, the countdown start and the disabling of the view all happen only
            // on confirm. Dismissing the dialog any other way leaves the view enabled.
            dialog.setOnConfirmListener(() -> {
                // Which number argument is sent depends on whether initViews loaded an account.
                if (accountInfo == null) {
                    mPresenter.sendSmsCode(phoneNumber, 0);
                } else {
                    mPresenter.sendSmsCode("", 0);
                }
                countDownTimer.start();
                mRetrieve4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                mRetrieve4code.setEnabled(false);
            });
            dialog.showDialog(getChildFragmentManager(), dialog.getTag());
        });

        // 重置密码
        mRetrieveNext.setOnClickListener(v -> {
            String mobileCode = mRetrieveCode.getText().toString();
            String passWord = newPwd.getText().toString();
            // The code is checked before the password, so with both fields empty only the code
            // prompt is shown.
            if (TextUtils.isEmpty(mobileCode)) {
                ToastUtils.show(getString(R.string.register_code));
                return;
            }
            if (TextUtils.isEmpty(passWord)) {
                ToastUtils.show(getString(R.string.pwd_login_new_hint));
                return;
            }
            // phoneNumber is the account number set in initViews, not anything typed on this
            // screen.
            mPresenter.resetPassword(phoneNumber, passWord, mobileCode, "2", "2");
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retrieve_pay_pwd, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPasswordReset() {
        showMsg(R.string.find_pay_pwd_success);
        mActivity.finish();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further onTick and onFinish calls, which write to mRetrieve4code after
        // the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void succeed(Object object) {
        if (object instanceof StatusCode) {
            int code = ((StatusCode) object).code;
            // Only code 2 closes the activity; other codes are ignored.
            if (2 == code) {
                mActivity.finish();
            }
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (countDownTimer != null) {
            // cancel alone would leave the view disabled with a stale count. Calling onFinish
            // directly resets it at once, so the user can request a new code.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        showMsg(msg);
    }
}
