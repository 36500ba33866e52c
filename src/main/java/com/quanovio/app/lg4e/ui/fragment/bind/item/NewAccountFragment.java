/*
 * Lets a user create a new account from third-party Account data, using a phone number, an SMS
 * code, a password entered twice and an optional field sent as intro. The get-code button
 * validates the phone and shows a confirmation dialog. Only on confirm does it request the code,
 * start a 60-second countdown and disable itself until the countdown finishes. The next button
 * validates all inputs and sends the map with iscreate "1" to the presenter's bindAccount. The
 * presenter's callbacks then run the same bind, login and main-screen sequence as the
 * existing-account screen.
 */
package com.quanovio.app.lg4e.ui.fragment.bind.item;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.view.RoundImageView;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.dialog.info.InfoDialog;
import com.zalralia.app.R;

import app.core.RxEventBus;
import app.common.model.notice.StatusCode;
import app.util.ImageLoader;
import app.base.fragment.BaseFragment;
import app.user.ui.LoginView;
import app.user.ui.LoginPresenter;
import app.user.ui.LoginPresenterImpl;
import app.crypto.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class NewAccountFragment extends BaseFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.bind_iv_avatar)
    public RoundImageView mBindIvAvatar;
    @BindView(R.id.bind_nick_name)
    public TextView mBindNickName;
    @BindView(R.id.bind_phone)
    public EditText mBindPhone;
    @BindView(R.id.ver_code)
    public EditText mVerCode;
    @BindView(R.id.get_code)
    public Button mGetCode;
    @BindView(R.id.code_layout)
    public RelativeLayout mCodeLayout;
    @BindView(R.id.input_pwd)
    public EditText mInputPwd;
    @BindView(R.id.input_pwd2)
    public EditText mInputPwd2;
    @BindView(R.id.bind_next)
    public Button mBindNext;
    @BindView(R.id.bind_reP)
    public EditText mBindReP;

    public Account mAccount;
    public LoginPresenter mPresenter;
    /**
     * Runs for 60,000 ms and ticks every 1,000 ms. The label shows whole seconds left by integer
     * division: at 59,500 ms it shows 59 followed by the time_text string.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setText(millisUntilFinished / 1000 + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its original label, so a new code can be
            // requested.
            mGetCode.setEnabled(true);
            mGetCode.setText(R.string.register_sms);
        }
    };


    @Override
    public void getBundleData(boolean isLazyLoad) {
        super.getBundleData(true);
        if (mParamData instanceof Account) {
            mAccount = (Account) mParamData;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_create, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void initViews() {
        new LoginPresenterImpl(this);
        mBindNickName.setText(mAccount.nickName);
    }

    @Override
    public void initEvents() {
        ImageLoader.loadImage(mActivity, mAccount.ico, mBindIvAvatar);
        mBindNext.setOnClickListener((view) -> {
            Map params = buildRegisterParams();
            if (params != null) {
                mPresenter.bindAccount(params);
            }
        });

        mGetCode.setOnClickListener((view) -> {
            if (checkPhoneValid()) {
                String phone = mBindPhone.getText().toString();
                InfoDialog infoDialog = new InfoDialog();
                Bundle bundle = InfoDialog.createArguments(getString(R.string.code_tip), phone);
                infoDialog.setArguments(bundle);
                // Cancelling the dialog leaves the button enabled with no request sent; the
                // countdown and disabling happen only after confirmation.
                infoDialog.setOnConfirmListener(() -> {
                    mPresenter.sendVerifyCode(phone);
                    countDownTimer.start();
                    mGetCode.setEnabled(false);
                });
                infoDialog.showDialog(getChildFragmentManager(), infoDialog.getTag());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from writing to mGetCode after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own message and
     * returning null: phone validity, non-empty code, both passwords non-empty, then length and
     * match. For example, "abc12" typed twice fails the length check. "abcdef" against "abcdeg"
     * fails the match check with the same message.
     */
    public final Map buildRegisterParams() {
        String phone = mBindPhone.getText().toString().trim();
        String code = mVerCode.getText().toString().trim();
        String pass1 = mInputPwd.getText().toString().trim();
        String pass2 = mInputPwd2.getText().toString().trim();
        String reP = mBindReP.getText().toString().trim();

        if (!checkPhoneValid()) {
            return null;
        }

        if (TextUtils.isEmpty(code)) {
            showMsg(getString(R.string.input_ver_code));
            return null;
        }

        if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2)) {
            showMsg(getString(R.string.input_pwd));
            return null;
        }

        if (pass1.length() < 6 || !pass1.equals(pass2)) {
            showMsg(getString(R.string.pwd_patter_error));
            return null;
        }

        Map map = new HashMap();
        map.put("iscreate", "1");
        map.put("type", mAccount.type);
        map.put("openid", mAccount.openid);
        map.put("name", phone);
        // intro is added only when the optional field is non-empty; otherwise the key is absent
        // instead of empty.
        if (!TextUtils.isEmpty(reP)) {
            map.put("intro", reP);
        }
        map.put("pass", PasswordEncoder.encode(pass1));
        map.put("verify", code);
        map.put("nickname", mAccount.nickName);
        map.put("logo", mAccount.ico);
        map.put("sex", mAccount.gender);
        map.put("unionid", mAccount.unionid);
        return map;
    }

    /**
     * @Description 绑定成功
     */
    @Override
    public void onBindSuccess() {
        // Login uses the first password field in plain form; the request sent to the server
        // carried the encoded value.
        String phone = mBindPhone.getText().toString().trim();
        String pass = mInputPwd.getText().toString().trim();
        mPresenter.login(phone, pass);
    }

    /**
     * @Description 登陆成功
     */
    @Override
    public void onLoginSuccess() {
        RxEventBus.getInstance().post(new StatusCode(1));
        mActivity.startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        mActivity.finish();
    }

    @Override
    public void succeed(Object o) {
        if (o instanceof StatusCode) {
            int code = ((StatusCode) o).code;
            if (1 == code || 3 == code) {
                mActivity.finish();
            }
        }
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Shows a message and returns false when the trimmed phone is empty or is not exactly 11
     * digits starting with 1. For example, "13800000000" passes, while "1380000000" (10 digits)
     * and "23800000000" fail with the pattern message. The pattern is compiled on every call.
     */
    public final boolean checkPhoneValid() {
        String phone = mBindPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMsg(getString(R.string.phone_bind_code_err));
            return false;
        }

        String phoneRegex = "^1[0-9]{10}$";
        Pattern pattern = Pattern.compile(phoneRegex);
        boolean match = pattern.matcher(phone).matches();

        if (!match) {
            showMsg(getString(R.string.phone_pattern_err));
            return false;
        }

        return true;
    }
}
