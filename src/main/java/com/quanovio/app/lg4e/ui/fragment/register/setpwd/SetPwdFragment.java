/*
 * Final step of registration: checks a login password and, when the incoming RegisterRequest asks
 * for one, a fund password. It encodes both into that request and hands a flattened form map, the
 * login name and the plain login password to mPresenter. getBundleData has to run before
 * initViews, because initViews reads registerRequest both to show the fund block and inside the
 * submit handler. initEvents creates the presenter, wires the back action and adds a global-layout
 * listener to the activity's decor view. That listener stores a measured keyboard height in
 * launcher prefs, and onDestroy removes it. On success the main activity is opened and this one
 * finished.
 */
package com.quanovio.app.lg4e.ui.fragment.register.setpwd;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.view.TopBackBar;
import com.quanovio.app.im.pojo.RegisterRequest;
import com.zalralia.app.R;

import app.util.LogUtil;
import app.util.Launcher;
import app.util.DensityUtil;
import app.crypto.PasswordEncoder;
import app.base.fragment.BaseFragment;
import app.register.submit.SubmitPresenter;
import app.register.submit.SubmitPresenterImpl;
import app.register.submit.SubmitView;

import java.util.HashMap;
import java.util.Map;

// 设置密码页面
public class SetPwdFragment extends BaseFragment<SubmitPresenter> implements SubmitView {

    @BindView(R.id.reset_pwd_topbar)
    public TopBackBar mResetPwdTopbar;
    @BindView(R.id.reset_pwd)
    public EditText mResetPwd;
    @BindView(R.id.reset_pwd2)
    public EditText mResetPwd2;
    @BindView(R.id.reset_pwd_ok)
    public Button mResetPwdOk;
    /**
     * Fund password block; visible only when getShowPayPwd() returns 1, GONE otherwise, and left
     * as the layout defines it when registerRequest is null.
     */
    @BindView(R.id.paypwd_layout)
    public LinearLayout mPaypwdLayout;
    @BindView(R.id.pay_pwd)
    public EditText mPayPwd;
    @BindView(R.id.repay_pwd)
    public EditText mRepayPwd;

    /**
     * Registration data carried in from earlier steps; the submit handler writes the agreement
     * flag and encoded passwords into it before it is flattened into the request map. Stays null
     * when the bundle parameter is not a Parcelable.
     */
    public RegisterRequest registerRequest;

    /**
     * Kept in a field so onDestroy can remove the same instance that registerKeyboardListener
     * added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public void getBundleData(boolean savedState) {
        // Forwards true whatever savedState is, then reads mParamData.
        super.getBundleData(true);
        // Only a Parcelable parameter is taken, and the cast requires it to be a RegisterRequest;
        // a Parcelable of another type throws ClassCastException.
        if (mParamData instanceof Parcelable) {
            registerRequest = (RegisterRequest) mParamData;
        }

    }

    @Override
    public void initEvents() {
        // Created only for its effect; the reference is not kept, and the submit handler reaches
        // the presenter through mPresenter.
        new SubmitPresenterImpl(this);

        mResetPwdTopbar.setLeftAction(R.string.reset_pwd_title, R.color.top_bar_left_color, v -> {
            // 退出操作
            mActivity.finish();
        });

        // Keyboard-height tracking lasts for the fragment's lifetime; onDestroy removes the
        // listener.
        registerKeyboardListener();

    }


    @Override
    public void initViews() {

        if (registerRequest != null) {
            if (registerRequest.getShowPayPwd() == 1) {
                mPaypwdLayout.setVisibility(View.VISIBLE);
            } else {
                mPaypwdLayout.setVisibility(View.GONE);
            }
        }

        // 提交注册信息
        mResetPwdOk.setOnClickListener(v -> {

            // Both entries are trimmed, so leading or trailing spaces neither count toward the
            // six-character minimum nor reach the encoder.
            String pwd1 = mResetPwd.getText().toString().trim();
            String pwd2 = mResetPwd2.getText().toString().trim();

            // Only the lengths are logged, never the text.
            LogUtil.logInfo("log", "pwd1.length=" + pwd1.length() + ",pwd2.length=" + pwd2.length());

            // Checks run in order (length, then match, then the fund branch) and only the first
            // failure is reported; e.g. "12345" and "123456" give the length message, not the
            // mismatch one.
            if (!isPwdValid(pwd1) || !isPwdValid(pwd2)) {
                showMsg("密码长度至少6位");
            } else if (!pwd1.equals(pwd2)) {
                showMsg("登录密码不一致，请重新输入");
            } else if (registerRequest != null && registerRequest.getShowPayPwd() == 1) {//开启显示资金密码控制
                //资金密码处理
                boolean isError = false;

                // isError collects any failure of the fund checks so that at most one message is
                // shown and nothing is submitted.
                String payPwd = mPayPwd.getText().toString().trim();
                String repayPwd = mRepayPwd.getText().toString().trim();

                if (!isPwdValid(payPwd) || !isPwdValid(repayPwd)) {
                    isError = true;
                    showMsg("资金密码长度至少6位");
                } else if (!payPwd.equals(repayPwd)) {
                    isError = true;
                    showMsg("资金密码不一致，请重新输入");
                } else {
                    //加密
                    String encodedPayPwd = PasswordEncoder.encode(payPwd);
                    // Stored as soon as both fund checks pass, before the comparison with the
                    // login password, so an attempt rejected by that comparison still leaves it on
                    // the request.
                    registerRequest.setPay_password(encodedPayPwd);
                }

                // Rejects a fund password equal to the login password, tested only when no fund
                // error was found; e.g. login "abc123" with fund "abc123" stops here.
                if (pwd1.equals(payPwd) && !isError) {
                    showMsg(getString(R.string.app_string_56));
                    isError = true;
                }

                if (!isError) {
                    //没有错就进行注册流程

                    // 注册
                    registerRequest.setAgreement(1);//同意协议
                    //加密
                    String encodedPwd = PasswordEncoder.encode(pwd1);
                    // Set before buildRegisterParams so passwd_one and passwd_two are filled in
                    // the map.
                    registerRequest.setPasswd_one(encodedPwd);

                    // Mobile is used as the login name; username takes over when mobile is null or
                    // empty.
                    String loginName = registerRequest.getMobile();//用户名
                    if (TextUtils.isEmpty(loginName)) {
                        loginName = registerRequest.getUsername();
                    }

                    Map<String, String> map = buildRegisterParams();

                    // The map holds only encoded passwords, while the plain pwd1 is passed
                    // separately with the login name.
                    mPresenter.submitRegister(map, loginName, pwd1);
                }
            } else {
                // 注册
                registerRequest.setAgreement(1);//同意协议
                //加密
                String encodedPwd = PasswordEncoder.encode(pwd1);
                // This branch sets no fund password, so the map gets pay_password and rePwd only
                // if the request already carried one.
                registerRequest.setPasswd_one(encodedPwd);

                String loginName = registerRequest.getMobile();//用户名
                if (TextUtils.isEmpty(loginName)) {
                    loginName = registerRequest.getUsername();
                }

                Map<String, String> map = buildRegisterParams();

                mPresenter.submitRegister(map, loginName, pwd1);
            }

        });
    }

    /**
     * True for six or more characters; the isEmpty check makes null return false instead of
     * throwing. No trimming happens here, so callers trim first.
     */
    public final boolean isPwdValid(String pwd) {

        if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6)
            return true;
        else
            return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set_pwd, container, false);
        // Fills the @BindView fields from rootView; mUnbinder keeps the handle that clears them
        // again.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists only from API 16; older versions use
        // removeGlobalOnLayoutListener for the same removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Finishing this activity after opening the main screen keeps back navigation from
        // returning to password entry.
        mActivity.startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        mActivity.finish();
    }

    /**
     * Flattens registerRequest into the form map for the presenter, so registerRequest must be
     * non-null. Null or empty text fields are left out, and agreement is always added as a decimal
     * string. The login and fund passwords each go out twice under a second key. Each region name
     * brings its code along.
     */
    public final Map<String, String> buildRegisterParams() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(registerRequest.getIntro())) {
            map.put("intro", registerRequest.getIntro());
        }
        if (!TextUtils.isEmpty(registerRequest.getNickname())) {
            map.put("nickname", registerRequest.getNickname());
        }
        if (!TextUtils.isEmpty(registerRequest.getMobile())) {
            map.put("mobile", registerRequest.getMobile());
        }
        if (!TextUtils.isEmpty(registerRequest.getVerify())) {
            map.put("verify_sms", registerRequest.getVerify());
        }
        if (!TextUtils.isEmpty(registerRequest.getPasswd_one())) {
            map.put("passwd_one", registerRequest.getPasswd_one());
            map.put("passwd_two", registerRequest.getPasswd_one());
        }
        if (!TextUtils.isEmpty(registerRequest.getPay_password())) {
            map.put("pay_password", registerRequest.getPay_password());
            map.put("rePwd", registerRequest.getPay_password());
        }
        if (!TextUtils.isEmpty(registerRequest.getUsername())) {
            map.put("username", registerRequest.getUsername());
        }
        // Added unconditionally; after the submit handler sets agreement to 1 it becomes "1".
        map.put("agreement", registerRequest.getAgreement() + "");

        if (!TextUtils.isEmpty(registerRequest.getProvince())) {
            map.put("province", registerRequest.getProvince());
            // The code is put whenever the name is non-empty, without checking the code itself, so
            // a null or empty code can be stored.
            map.put("province_code", registerRequest.getProvince_code());
        }
        if (!TextUtils.isEmpty(registerRequest.getCity())) {
            map.put("city", registerRequest.getCity());
            map.put("city_code", registerRequest.getCity_code());
        }
        if (!TextUtils.isEmpty(registerRequest.getCounty())) {
            map.put("county", registerRequest.getCounty());
            map.put("county_code", registerRequest.getCounty_code());
        }
        if (!TextUtils.isEmpty(registerRequest.getTown())) {
            map.put("town", registerRequest.getTown());
            map.put("town_code", registerRequest.getTown_code());
        }

        if (!TextUtils.isEmpty(registerRequest.getAddress())) {
            map.put("address", registerRequest.getAddress());
        }

        return map;
    }

    /**
     * getMetrics gives the usable display height and getRealMetrics the full one, so their
     * difference is the system bar area; e.g. 2340 real against 2210 usable gives 130, and an
     * equal height gives 0. getRealMetrics needs API 17.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // The same metrics object is reused, so usableHeight has to be read before this call
        // overwrites heightPixels.
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    /**
     * 计算出 键盘弹出的高度
     */
    public final int computeKeyboardHeight() {
        // Keyboard height is the root view height minus the bottom of the visible window frame,
        // less the navigation bar height on API 20 and up; e.g. root 2340, visible bottom 1400 and
        // bar 130 give 810.
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = screenHeight - rect.bottom;
        // Also keeps getNavigationBarHeight, which needs API 17, from running on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            softInputHeight -= getNavigationBarHeight();
        }

        if (softInputHeight < 0) {
            LogUtil.logError("SetPwdFragment", "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }

        if (softInputHeight > 0) {
            // Only positive heights are saved under keyBoardHeight; apply() writes without
            // blocking the layout pass, and each later positive measurement replaces the stored
            // value.
            Launcher.getLauncherPrefs(mActivity).putInt("keyBoardHeight", softInputHeight).apply();
        }

        return softInputHeight;
    }


    /**
     * 监听布局变化，软键盘弹出时记录键盘高度
     */
    public final void registerKeyboardListener() {
        // On every global layout the listener compares the screen height with the visible frame
        // height. A gap above a third of the screen counts as an open keyboard and triggers
        // computeKeyboardHeight; e.g. screen 2340 with visible 1300 gives 1040 > 780, while a gap
        // of 200 does nothing.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect r = new Rect();
                mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = DensityUtil.getScreenHeight(mActivity);
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - (r.bottom - r.top);

                // Integer division, so for a 2340 screen the threshold is 780.
                boolean hasNavigationBar = heightDifference > screenHeight / 3;

                if (hasNavigationBar) {
                    computeKeyboardHeight();
                }
            }
        };
        // Attached to the decor view rather than this fragment's view, so it fires for layout
        // changes anywhere in the activity until onDestroy removes it.
        mActivity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

}
