/*
 * Screen for entering a new password after a reset code has been checked. getBundleData splits a
 * comma-separated parameter into account, verification code, reset type and optional password
 * type. initEvents creates the presenter, picks the hint and wires the back and show/hide buttons,
 * and it dereferences resetType, so getBundleData has to run first. initViews checks the two
 * entries and then calls resetPassword on mPresenter. On success the main activity is opened and
 * this one finished.
 */
package com.quanovio.app.lg4e.ui.fragment.resetpwd;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.ActivityRouter;
import com.zalralia.app.R;

import app.util.SpanUtils;
import app.base.fragment.BaseFragment;
import app.common.compat.StatusBarUtils;
import app.password.presenter.ResetPasswordPresenter;
import app.password.presenter.ResetPasswordView;
import app.password.presenter.ResetPasswordPresenterImpl;

public class RestPwdFragment extends BaseFragment<ResetPasswordPresenter> implements ResetPasswordView {

    @BindView(R.id.reset_pwd)
    public EditText mResetPwd;

    @BindView(R.id.reset_pwd2)
    public EditText mResetPwd2;

    @BindView(R.id.reset_pwd_ok)
    public Button mResetPwdOk;

    /**
     * Filled from the bundle string; with no matching part count they keep these defaults.
     */
    public String account  = null;
    public String verifyCode = null;
    public String resetType = null;
    /**
     * Login password unless a fourth bundle part or the email reset type changes it.
     */
    public String pwdType = RESET_TYPE_LOGIN_PWD;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Reset type that switches the hint to the fund password text and turns the default password
     * type into the fund type.
     */
    private static final String RESET_TYPE_EMAIL = "2";

    private static final String RESET_TYPE_LOGIN_PWD = "4";  //登录密码
    private static final String RESET_TYPE_PAY_PWD = "3";    //资金密码

    @BindView(R.id.btn_left)
    public ImageView btnLeft;
    @BindView(R.id.reset_pwd_eye)
    public ImageView resetPwdEye;
    @BindView(R.id.reset_pwd2_eye)
    public ImageView resetPwd2Eye;

    /**
     * Whether each field currently shows plain text; each flips on every tap of its eye button.
     */
    public boolean passwordVisible = false;
    public boolean confirmPwdVisible = false;


    @Override
    public void getBundleData(boolean savedState) {
        // Forwards true whatever savedState is, then reads mParamData.
        super.getBundleData(true);
        if (mParamData instanceof String) {
            // Split on commas, so a comma inside the account or code changes the part count; e.g.
            // "user,1234,2" gives three parts and "user,1234,2,3" four. Any other count leaves all
            // fields at their defaults.
            String[] param = ((String) mParamData).split(",");

            if (param != null && param.length == 3) {
                account = param[0];
                verifyCode = param[1];
                resetType = param[2];
            }

            if (param != null && param.length == 4) {
                account = param[0];
                verifyCode = param[1];
                resetType = param[2];
                pwdType = param[3];
            }


        }
    }


    @Override
    public void initEvents() {

        // Created only for its effect; the reference is not kept, and the submit handler uses
        // mPresenter.
        new ResetPasswordPresenterImpl(this);

        btnLeft.setOnClickListener(view -> {
            // 退出操作
            mActivity.finish();
        });

        if (resetType.equals(RESET_TYPE_EMAIL)) {
            // The email reset type turns the login password type (the default) into the fund
            // password type; another pwdType from the bundle is kept.
            if (RESET_TYPE_LOGIN_PWD.equals(pwdType)) pwdType = RESET_TYPE_PAY_PWD;
            mResetPwd.setHint(SpanUtils.buildSizedText(getActivity(), R.string.repay_pwd, R.dimen.hintsize));
        } else {
            mResetPwd.setHint(SpanUtils.buildSizedText(getActivity(), R.string.reset_pwd, R.dimen.hintsize));
        }

        // Switches between plain and masked text, swaps the icon to match, then moves the cursor
        // back to the end of the text.
        resetPwdEye.setOnClickListener(view -> {
            if (!passwordVisible) {
                mResetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                resetPwdEye.setImageResource(R.drawable.pwd_eye_open);
            } else {
                mResetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                resetPwdEye.setImageResource(R.drawable.pwd_eye_close);
            }

            passwordVisible = !passwordVisible;
            mResetPwd.setSelection(mResetPwd.getText().length());
            if (TextUtils.isEmpty(mResetPwd.getText().toString())) {
                mResetPwd.setText("");
            }
        });

        // Same toggle for the confirmation field, with its own flag.
        resetPwd2Eye.setOnClickListener(view -> {
            if (!confirmPwdVisible) {
                mResetPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                resetPwd2Eye.setImageResource(R.drawable.pwd_eye_open);
            } else {
                mResetPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                resetPwd2Eye.setImageResource(R.drawable.pwd_eye_close);
            }

            confirmPwdVisible = !confirmPwdVisible;
            mResetPwd2.setSelection(mResetPwd2.getText().length());
            if (TextUtils.isEmpty(mResetPwd2.getText().toString())) {
                mResetPwd2.setText("");
            }
        });
    }

    @Override
    public void initViews() {
        // 提交新密码
        mResetPwdOk.setOnClickListener(v -> {

            String pwd1 = mResetPwd.getText().toString().trim();
            String pwd2 = mResetPwd2.getText().toString().trim();

            // One message covers empty, short and mismatched entries after trimming; e.g. "123456"
            // and "123457" fail on the match.
            if (!isPwdValid(pwd1) || !isPwdValid(pwd2) || !pwd1.equals(pwd2)) {
                showMsg(R.string.reset_pwd_err2_new);
            } else {
                // Sends the plain pwd1 with the parsed parameters; pwdType is the bundle value or
                // the fund type chosen in initEvents.
                mPresenter.resetPassword(account, pwd1, verifyCode, resetType,pwdType);
            }
        });
    }

    /**
     * Same six-character rule as at registration; null or empty gives false.
     */
    public final boolean isPwdValid(String pwd) {

        if (! TextUtils.isEmpty(pwd) && pwd.length() >= 6)
            return true;
        else
            return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rest_pwd, container, false);
        // The transparent status bar and top padding apply on every API level except 22. Padding
        // the top bar by the status bar height keeps its content below the bar.
        if (Build.VERSION.SDK_INT != 22) {
            StatusBarUtils.setTransparentStatusBar(mActivity);
            rootView.findViewById(R.id.weichat_login_topbar).setPadding(0,StatusBarUtils.getStatusBarHeight(mActivity), 0,0);
        }
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists only from API 16; older versions use
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    @Override
    public void onResetSuccess() {
        // 重置成功处理
        mActivity.startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        mActivity.finish();
    }

}
