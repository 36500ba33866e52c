/*
 * Runs the registration screen: it shows or hides each sign-up field from server-supplied
 * settings, checks what the user typed, and sends the result to a presenter. initEvents asks the
 * presenter for the settings, and showRegisterInfo stores them in registerInfo and lays out the
 * form; while registerInfo is null, buildRegisterRequest falls back to requiring an invite code, a
 * phone number and an SMS code. On submit, submitRegister calls buildRegisterRequest, then checks
 * the login and pay passwords and the agreement box, and passes a flat parameter map to the
 * presenter. Presenter callbacks (onVerifySuccess, onVerifyError, showCodeError,
 * onRegisterSuccess, onRegisterFailed, showRegions) reset the SMS countdown, the submitting flag
 * or the invite-code list. A layout listener measures the soft keyboard while the phone field has
 * focus and saves its height to preferences.
 */
package com.quanovio.app.lg4e.ui.fragment.register;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.base.base.BaseActivity;
import com.quanovio.app.im.pojo.RegisterRequest;
import com.quanovio.app.lg4e.pojo.RegisterInfo;
import com.quanovio.app.lg4e.ui.dialog.info.InfoDialog;
import com.quanovio.app.my.AreaSelectActivity;
import com.quanovio.app.my.agreement.AgreementWeb;
import com.quanovio.app.pojo.BottomListItemBean;
import com.quanovio.app.ui.view.BottomListDialog;
import com.zalralia.app.R;

import app.util.LogUtil;
import app.util.Launcher;
import app.util.SpanUtils;
import app.util.DensityUtil;
import app.crypto.PasswordEncoder;
import app.base.fragment.BaseFragment;
import app.common.compat.StatusBarUtils;
import app.common.model.notice.StatusCode;
import app.shared.core.account.common.PhoneUtils;
import app.register.presenter.RegisterPresenter;
import app.register.presenter.RegisterPresenterImpl;
import app.register.presenter.RegisterView;
import app.ui.dialog.InviteDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the view that the RegisterPresenter drives and the owner of the form state; the
 * fields bound below are injected by ButterKnife in onCreateView and are only usable after that.
 */
public class RegisterFragment extends BaseFragment<RegisterPresenter> implements RegisterView {
    @BindView(R.id.regist_back) public ImageView back;
    @BindView(R.id.register_name) public EditText mRegisterName;
    @BindView(R.id.register_invite_code) public EditText mRegisterInviteCode;
    @BindView(R.id.register_invite_code2) public EditText mRegisterInviteCode2;
    @BindView(R.id.register_location) public EditText mRegisterLocation;
    @BindView(R.id.register_addr) public EditText mRegisterAddr;
    @BindView(R.id.register_phone) public EditText mRegisterPhone;
    @BindView(R.id.register_code) public EditText mRegisterCode;
    @BindView(R.id.register4code) public TextView mRegister4code;

    @BindView(R.id.reset_pwd) public EditText mResetPwd;
    @BindView(R.id.reset_pwd2) public EditText mResetPwd2; //第二输入框

    @BindView(R.id.register_agree) public CheckBox mRegisterAgree;
    @BindView(R.id.register_rules) public TextView mRegisterRules;
    @BindView(R.id.register_next) public Button mRegisterNext;

    @BindView(R.id.tologin) public TextView tologin;
    @BindView(R.id.sms_layout) public RelativeLayout mSmsLayout;

    @BindView(R.id.reset_pwd_eye) public ImageView resetPwdEye;
    @BindView(R.id.reset_pwd2_eye) public ImageView resetPwd2Eye;
    @BindView(R.id.user_name) public EditText mUserName;
    @BindView(R.id.intro_layout) public RelativeLayout mIntroLayout;
    @BindView(R.id.intro_layout2) public RelativeLayout mIntroLayout2;
    @BindView(R.id.invite_suggest_ico) public View mInviteSuggestIco;
    @BindView(R.id.invite_suggest_ico2) public ImageView mInviteSuggestIco2;
    @BindView(R.id.pay_pwd) public EditText mPayPwd;
    @BindView(R.id.repay_pwd) public EditText mRepayPwd;

    @BindView(R.id.yinsizhengce) public TextView yinsizhengce;

    /**
     * Phone number passed in as the fragment's parameter; when set, initViews copies it into the
     * phone field.
     */
    public String phoneNumber;
    /**
     * Kept in a field because it is registered on the activity's decor view in initEvents.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Tracks whether the matching password field currently shows plain text; each eye-icon click
     * flips it after swapping the transformation.
     */
    public boolean resetPwdVisible = false;
    public boolean resetPwd2Visible = false;

    /**
     * Null until showRegisterInfo delivers the server settings; every show/must check in
     * buildRegisterRequest and submitRegister depends on it.
     */
    public RegisterInfo registerInfo;
    /**
     * Set only by a successful area pick in onActivityResult; buildRegisterRequest treats null as
     * no location chosen.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;

    /**
     * 倒计时
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The timer runs 60000 ms with 1000 ms ticks, so the label counts down from about 59;
            // integer division truncates, e.g. 42700 ms left gives "42" followed by the time
            // suffix.
            mRegister4code.setText(millisUntilFinished / 1000 + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // Re-enables both the send-code button and the agreement box; afterTextChanged stops
            // toggling the send button while the agreement box is disabled, so this ends the
            // cooldown.
            mRegister4code.setEnabled(true);
            mRegisterAgree.setEnabled(true);
            mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
            mRegister4code.setText(R.string.register_sms);
        }
    };
    /**
     * Set before submitRegister runs and cleared on every validation failure and in
     * onRegisterFailed, so a double tap cannot send two registrations.
     */
    public boolean submitting = false; //正在注册中就不能再注册了

    @Override
    public void getBundleData(boolean isBundle) {
        super.getBundleData(isBundle);
        // Only a String parameter is taken as the phone number; any other type leaves phoneNumber
        // null.
        if (mParamData instanceof String) {
            phoneNumber = (String) mParamData;
        }
    }

    @Override
    public void initEvents() {
        // The settings are applied when showRegisterInfo is called; until then the form uses the
        // fallback rules in buildRegisterRequest.
        mPresenter.fetchRegisterInfo();
        mRegister4code.setOnClickListener(v -> {
            final String phone = mRegisterPhone.getText().toString();
            // isValidPhone shows its own error message, so this just stops.
            if (!isValidPhone(phone)) {
                return;
            }

            InfoDialog infoDialog = new InfoDialog();
            infoDialog.setArguments(InfoDialog.createArguments(getString(R.string.code_tip), phone));
            // The SMS request and the 60 s cooldown start only after the user confirms the dialog;
            // locking the agreement box keeps the phone watcher and the agreement click from
            // re-enabling the send button during the countdown.
            infoDialog.setOnConfirmListener(() -> {
                mPresenter.verifyPhone(phone);
                countDownTimer.start();
                mRegister4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                mRegister4code.setEnabled(false);
                mRegisterAgree.setEnabled(false);
            });
            infoDialog.showDialog(getChildFragmentManager(), infoDialog.getTag());
        });

        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Estimates the keyboard as screen height minus the visible window frame, e.g. a
                // 2000 px screen with a 1200 px visible frame gives 800 px, more than a third
                // (666), so it counts as open.
                Rect r = new Rect();
                getHostActivity(RegisterFragment.this).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = DensityUtil.getScreenHeight(getFragmentActivity(RegisterFragment.this));//屏幕高度
                int keyboardHeight = screenHeight - (r.bottom - r.top);

                boolean visible = keyboardHeight > screenHeight / 3; //输入法是否是可见的
                if (visible && mRegisterPhone.isFocused()) {
                    // The returned height is ignored; the call runs for its side effect of saving
                    // the height to preferences.
                    getKeyboardHeightOf(RegisterFragment.this);
                }
            }
        };
        //添加键盘监听
        mActivity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        mRegisterNext.setOnClickListener(v -> {
            // Ignores taps while a submission is in flight; submitRegister or onRegisterFailed
            // clears the flag again.
            if (!submitting) {
                submitting = true;
                submitRegister();
            }
        });
        mRegisterAgree.setOnClickListener(v -> {
            // The next button and the send-code button follow the checkbox; ticking it enables
            // send-code even before a valid phone number is typed.
            mRegisterNext.setEnabled(mRegisterAgree.isChecked());
            if (mRegisterAgree.isChecked()) {
                mRegisterNext.setBackgroundResource(R.drawable.default_btn_bg);
            } else {
                mRegisterNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
            }
            mRegister4code.setEnabled(mRegisterAgree.isChecked());
        });

        mRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic setText of the passed-in phone
                // number in initViews, so a prefilled valid number enables the send button
                // immediately. The agreement box is locked only during the resend cooldown, which
                // keeps the button disabled.
                if (!mRegisterAgree.isEnabled()) {
                    return;
                }
                // A trimmed, non-empty number that PhoneUtils accepts as mobile enables the send
                // button; anything else greys it out.
                String trim = mRegisterPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(trim) && PhoneUtils.isMobile(trim)) {
                    mRegister4code.setEnabled(true);
                    mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
                } else {
                    mRegister4code.setEnabled(false);
                    mRegister4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                }
            }
        });
        mRegisterLocation.setOnClickListener(v -> {
            // Request code 100 is the one onActivityResult checks to read the picked area.
            Intent intent = new Intent(getActivity(), AreaSelectActivity.class);
            intent.putExtra("useFourLevel", true);
            startActivityForResult(intent, 100);
        });
        // Both help icons open the same invite-code dialog, one per invite layout.
        mInviteSuggestIco.setOnClickListener(v -> {
            showInviteDialog();
        });
        mInviteSuggestIco2.setOnClickListener(v -> {
            showInviteDialog();
        });
    }


    @Override
    public void initViews() {
        // The new presenter is not stored here; the rest of the fragment reaches it only through
        // mPresenter.
        new RegisterPresenterImpl(this);
        // Back and "to login" both just close the hosting activity.
        back.setOnClickListener(v -> mActivity.finish());
        tologin.setOnClickListener(v -> mActivity.finish());

        //隐私政策
        yinsizhengce.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AgreementWeb.class);
            intent.putExtra("type", "private");
            // The privacy page and the register-rules page share the AgreementWeb screen, told
            // apart by the "type" extra.
            intent.putExtra("title", getString(R.string.privacy_policy_end, getString(R.string.app_name)));
            startActivity(intent);
        });
        //注册协议
        mRegisterRules.setText(getString(R.string.register_rules_end, getString(R.string.app_name)));
        mRegisterRules.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AgreementWeb.class);
            intent.putExtra("type", "register");
            intent.putExtra("title", getString(R.string.register_rules_end, getString(R.string.app_name)));
            startActivity(intent);
        });

        // Swapping the transformation method moves the caret, so the selection is reset to the end
        // of the text afterwards.
        resetPwdEye.setOnClickListener(v -> {
            if (!resetPwdVisible) {
                //密码可见
                mResetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                resetPwdEye.setImageResource(R.drawable.pwd_eye_open);
            } else {
                mResetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                resetPwdEye.setImageResource(R.drawable.pwd_eye_close);
            }
            resetPwdVisible = !resetPwdVisible;
            // 光标跟随到底部
            mResetPwd.setSelection(mResetPwd.getText().length());
            if (TextUtils.isEmpty(mResetPwd.getText().toString())) {
                mResetPwd.setText("");
            }
        });
        // Same show/hide toggle as above, applied to the second password field with its own flag.
        resetPwd2Eye.setOnClickListener(v -> {
            if (!resetPwd2Visible) {
                //密码可见
                mResetPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                resetPwd2Eye.setImageResource(R.drawable.pwd_eye_open);
            } else {
                mResetPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                resetPwd2Eye.setImageResource(R.drawable.pwd_eye_close);
            }
            resetPwd2Visible = !resetPwd2Visible;
            // 光标跟随到底部
            mResetPwd2.setSelection(mResetPwd2.getText().length());
            if (TextUtils.isEmpty(mResetPwd2.getText().toString())) {
                mResetPwd2.setText("");
            }
        });

        setTouchableSpan(mRegisterRules);
        if (!TextUtils.isEmpty(phoneNumber)) {
            mRegisterPhone.setText(phoneNumber);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, a cancelled picker and a missing result intent.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            selectedArea = data.getParcelableExtra("addressInfo");
            // Joins the four area levels with dashes, e.g. province P, city C, district D, street
            // S becomes "P-C-D-S".
            final String locatoinName = String.format("%s-%s-%s-%s", selectedArea.province.getName(), selectedArea.city.getName(), selectedArea.district.getName(), selectedArea.street.getName());
            mRegisterLocation.setText(locatoinName);
            //区域切换了
            if (registerInfo != null && registerInfo.isShowIntroByArea()) {
                //按区域分配的
                mPresenter.loadRegions(selectedArea.province.getName(), selectedArea.city.getName(), selectedArea.district.getName(), selectedArea.street.getName());
                // The area-based invite code belonged to the old area, so it is cleared; the
                // presenter then refreshes the introducer list through showRegions.
                mRegisterInviteCode2.setText("");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // The transparent status bar and the matching top padding are applied on every API level
        // except 22.
        if (Build.VERSION.SDK_INT != 22) {
            StatusBarUtils.setTransparentStatusBar(mActivity);
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(mActivity);
            View topBar = view.findViewById(R.id.register_topbar);
            // Pads the top bar by the status bar height so its content sits below the
            // now-transparent status bar.
            topBar.setPadding(0, statusBarHeight, 0, 0);
        }
        // Binding must follow inflation; every @BindView field is null before this line.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick does not keep writing to views after the fragment is
        // destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * Checks run in a fixed order: form fields (buildRegisterRequest), login passwords, pay
     * passwords, then the agreement box; each failure shows a message, clears submitting and
     * returns before anything is sent.
     */
    public final void submitRegister() {
        RegisterRequest registerRequest = buildRegisterRequest();
        // Null means buildRegisterRequest already showed the reason for the failure.
        if (registerRequest == null) {
            submitting = false;
            return;
        }

        final String pwd1 = mResetPwd.getText().toString().trim();
        final String pwd2 = mResetPwd2.getText().toString().trim();

        // The passwords are masked in the log line; only placeholders are written.
        LogUtil.logInfo("log", "pwd1=***,pwd2=***");

        // Both login fields must pass the 6-character minimum before they are compared with each
        // other.
        if (!isValidPassword(pwd1)) {
            submitting = false;
            showMsg("密码长度至少6位");
            return;
        }

        if (!isValidPassword(pwd2)) {
            submitting = false;
            showMsg("密码长度至少6位");
            return;
        }

        if (!pwd1.equals(pwd2)) {
            submitting = false;
            showMsg("登录密码不一致，请重新输入");
            return;
        }

        // Pay passwords are checked only when the settings show them and either require them or
        // the user typed into one of the two fields; both empty and optional skips this block.
        if (registerRequest != null && registerRequest.getShowPayPwd() == 1 && (registerInfo.mustInputPayPwd()
                || !TextUtils.isEmpty(mPayPwd.getText().toString().trim()) || !TextUtils.isEmpty(mRepayPwd.getText().toString().trim()))) {
            final String paypwd1 = mPayPwd.getText().toString().trim();
            final String paypwd2 = mRepayPwd.getText().toString().trim();
            if (!isValidPassword(paypwd1)) {
                submitting = false;
                showMsg("资金密码长度至少6位");
                return;
            }
            if (!isValidPassword(paypwd2)) {
                submitting = false;
                showMsg("资金密码长度至少6位");
                return;
            }

            if (!paypwd1.equals(paypwd2)) {
                submitting = false;
                showMsg("资金密码不一致，请重新输入");
                return;
            }

            // The pay password is encoded into the request before the reuse check, but an early
            // return below means the request is never sent.
            registerRequest.setPay_password(PasswordEncoder.encode(paypwd1));

            // Rejects a pay password equal to the login password, compared on the plain trimmed
            // text.
            if (pwd1.equals(paypwd1)) {
                submitting = false;
                showMsg(getString(R.string.app_string_56));
                return;
            }
        }

        // The agreement box is checked last, so field errors are reported before the agreement
        // prompt.
        if (!mRegisterAgree.isChecked()) {
            submitting = false;
            showMsg("请阅读并同意《隐私政策》" + getString(R.string.register_rules_end, getString(R.string.app_name)));
            return;
        }
        registerRequest.setAgreement(1);
        // Only the encoded login password goes into the request; the plain pwd1 is passed to the
        // presenter separately.
        registerRequest.setPasswd_one(PasswordEncoder.encode(pwd1));
        // Prefers the mobile number as the account name and falls back to the username when no
        // phone was given.
        String userName = registerRequest.getMobile();
        if (TextUtils.isEmpty(userName)) {
            userName = registerRequest.getUsername();
        }
        final Map<String, String> registerReq = buildParamsMap(registerRequest);
        mPresenter.register(registerReq, userName, pwd1);
    }

    @Override
    public void succeed(Object data) {
        // Only a StatusCode with code 2 closes the screen; any other data is ignored.
        if (data instanceof StatusCode) {
            StatusCode statusCode = (StatusCode) data;
            if (2 == statusCode.code) {
                mActivity.finish();
            }
        }
    }

    public final void showInviteDialog() {
        final String text = getString(R.string.invite_code_suggest);
        final String defaultCode = getString(R.string.invite_default_code);
        // Makes only the default code clickable: with a 10-character lead text and a 6-character
        // code, the span covers offsets 10 to 16.
        SpannableString spannableString = SpanUtils.buildClickableSpan(text + defaultCode + getString(R.string.invite_code_suggest_end), text.length(), text.length() + defaultCode.length(),
                R.color.default_theme_color, R.color.default_theme_color, null);
        InviteDialog inviteDialog = new InviteDialog(getContext(), getString(R.string.invite_code_title), spannableString);
        // The confirm button (use system introducers) appears only when the settings carry at
        // least one introducer; otherwise it is hidden.
        if (registerInfo != null && registerInfo.introducer != null && registerInfo.introducer.size() > 0) {
            inviteDialog.setConfirmText(getString(R.string.use_system_intros));
        } else {
            inviteDialog.setConfirmVisible(false);
        }
        inviteDialog.setOnBtnClickListener(new InviteDialog.InviteDialogListener() {
            @Override
            public void onCancelClick() {
                inviteDialog.dismissDialog();
            }

            @Override
            public void onConfirmClick() {
                inviteDialog.dismissDialog();
                // Reads the same registerInfo field through the static accessor; the list may have
                // been replaced by showRegions after an area change.
                if (getRegisterInfoOf(RegisterFragment.this) != null && getRegisterInfoOf(RegisterFragment.this).introducer != null && getRegisterInfoOf(RegisterFragment.this).introducer.size() > 0) {
                    //使用系统默认推荐码
                    List<BottomListItemBean> listItems = new ArrayList<>();
                    for (int i = 0; i < getRegisterInfoOf(RegisterFragment.this).introducer.size(); i++) {
                        listItems.add(new BottomListItemBean(getRegisterInfoOf(RegisterFragment.this).introducer.get(i)));
                    }
                    BottomListDialog bottomListDialog = new BottomListDialog(getActivity(), getString(R.string.app_string_53), listItems);
                    bottomListDialog.showDialog();
                    bottomListDialog.setOnItemClickListener((parent, view, position, id) -> {
                        bottomListDialog.dismissDialog();
                        // Writes the chosen code into both invite fields, so whichever intro
                        // layout is visible shows it.
                        mRegisterInviteCode.setText(listItems.get(position).title);
                        mRegisterInviteCode2.setText(listItems.get(position).title);
                    });
                }
            }

            @Override
            public void onCloseClick() {

            }
        });
        inviteDialog.showDialog();
    }

    /**
     * Empty values are left out, so the map carries only what the form filled in; the repeat
     * fields passwd_two and rePwd get the same encoded values, since both inputs were already
     * found equal.
     */
    public final Map<String, String> buildParamsMap(RegisterRequest req) {
        Map<String, String> parms = new HashMap<>();

        if (!TextUtils.isEmpty(req.getIntro())) {
            parms.put("intro", req.getIntro());
        }
        if (!TextUtils.isEmpty(req.getNickname())) {
            parms.put("nickname", req.getNickname());
        }
        if (!TextUtils.isEmpty(req.getMobile())) {
            parms.put("mobile", req.getMobile());
        }
        if (!TextUtils.isEmpty(req.getVerify())) {
            parms.put("verify_sms", req.getVerify());
        }
        if (!TextUtils.isEmpty(req.getPasswd_one())) {
            parms.put("passwd_one", req.getPasswd_one());
            parms.put("passwd_two", req.getPasswd_one());
        }
        if (!TextUtils.isEmpty(req.getPay_password())) {
            parms.put("pay_password", req.getPay_password());
            parms.put("rePwd", req.getPay_password());
        }
        if (!TextUtils.isEmpty(req.getUsername())) {
            parms.put("username", req.getUsername());
        }
        // Always sent; submitRegister sets it to 1 just before building the map.
        parms.put("agreement", req.getAgreement() + "");

        // Each area code is added only together with its name; a missing name drops its code too.
        if (!TextUtils.isEmpty(req.getProvince())) {
            parms.put("province", req.getProvince());
            parms.put("province_code", req.getProvince_code());
        }
        if (!TextUtils.isEmpty(req.getCity())) {
            parms.put("city", req.getCity());
            parms.put("city_code", req.getCity_code());
        }
        if (!TextUtils.isEmpty(req.getCounty())) {
            parms.put("county", req.getCounty());
            parms.put("county_code", req.getCounty_code());
        }
        if (!TextUtils.isEmpty(req.getTown())) {
            parms.put("town", req.getTown());
            parms.put("town_code", req.getTown_code());
        }
        if (!TextUtils.isEmpty(req.getAddress())) {
            parms.put("address", req.getAddress());
        }
        return parms;
    }

    @Override
    public void onVerifySuccess() {
        // The countdown is already running from the confirm dialog, so success only shows a
        // message.
        showMsg(getString(R.string.login_send_code_succeed));
    }

    @Override
    public void onVerifyError() {
        // Undoes the cooldown started in initEvents so the user can request a code again right
        // away.
        countDownTimer.cancel();
        mRegister4code.setEnabled(true);
        mRegisterAgree.setEnabled(true);
        mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
        mRegister4code.setText(R.string.register_sms);
    }

    @Override
    public void onRegisterSuccess() {
        // Opens the main screen and closes registration.
        mActivity.startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        mActivity.finish();
    }

    @Override
    public void onRegisterFailed() {
        // Clearing the flag lets the next button submit again after a failed attempt.
        submitting = false;
    }

    /**
     * Returns null after showing a message when a required field is missing or invalid. It also
     * shows or hides the pay-password fields as a side effect. With settings present, each field
     * is read only if the settings show it; without them, invite code, phone and SMS code are all
     * mandatory.
     */
    public final RegisterRequest buildRegisterRequest() {
        RegisterRequest req = new RegisterRequest();
        if (registerInfo != null) {
            if (registerInfo.isShowPayPwd()) {
                mPayPwd.setVisibility(View.VISIBLE);
                mRepayPwd.setVisibility(View.VISIBLE);
                req.setShowPayPwd(1);
            } else {
                mPayPwd.setVisibility(View.GONE);
                mRepayPwd.setVisibility(View.GONE);
                req.setShowPayPwd(0);
            }

            if (registerInfo.isShowIntro()) {
                String mIntro = mRegisterInviteCode.getText().toString().trim();
                if (registerInfo.isShowIntroByArea()) {
                    // With area-based invite codes the value comes from the second field, which is
                    // filled from the area's introducer list.
                    mIntro = mRegisterInviteCode2.getText().toString().trim();
                }
                if (registerInfo.mustInputIntro() && TextUtils.isEmpty(mIntro)) {
                    // The field's hint doubles as the error message for a missing required value.
                    showMsg(mRegisterInviteCode.getHint().toString());
                    return null;
                }
                req.setIntro(mIntro);
            }


            if (registerInfo.isShowUserName()) {
                // Defaults to the server-issued new_username; the typed name replaces it only when
                // the settings allow editing.
                String loginName = registerInfo.new_username;
                if (registerInfo.canEditUserName()) {
                    loginName = mUserName.getText().toString().trim();
                }
                if (registerInfo.mustInputUserName() && TextUtils.isEmpty(loginName)) {
                    showMsg(mUserName.getHint().toString());
                    return null;
                }
                req.setUsername(loginName);
            }

            if (registerInfo.isShowNickName()) {
                String name = mRegisterName.getText().toString().trim();
                if (registerInfo.mustInputNickName() && TextUtils.isEmpty(name)) {
                    showMsg(mRegisterName.getHint().toString());
                    return null;
                }
                req.setNickname(name);
            }

            if (registerInfo.isShowLocaion()) {
                if (registerInfo.mustInputLocation() && selectedArea == null) {
                    showMsg(mRegisterLocation.getHint().toString());
                    return null;
                }
                // An optional location left unset sends no area fields at all.
                if (selectedArea != null) {
                    req.setProvince(selectedArea.province.getName());
                    req.setProvince_code(selectedArea.province.getId());
                    req.setCity(selectedArea.city.getName());
                    req.setCity_code(selectedArea.city.getId());
                    req.setCounty(selectedArea.district.getName());
                    req.setCounty_code(selectedArea.district.getId());
                    req.setTown(selectedArea.street.getName());
                    req.setTown_code(selectedArea.street.getId());
                }
            }

            if (registerInfo.isShowAddr()) {
                String addr = mRegisterAddr.getText().toString().trim();
                if (registerInfo.mustInputAddr() && TextUtils.isEmpty(addr)) {
                    showMsg(mRegisterAddr.getHint().toString());
                    return null;
                }
                req.setAddress(addr);
            }

            if (registerInfo.isShowMobile()) {
                String phone = mRegisterPhone.getText().toString().trim();
                if (registerInfo.mustInputMobile() && TextUtils.isEmpty(phone)) {
                    showMsg(mRegisterPhone.getHint().toString());
                    return null;
                }
                // An optional phone may be left empty, but a non-empty one must be a valid mobile
                // number and then needs an SMS code too.
                if (!TextUtils.isEmpty(phone) && !PhoneUtils.isMobile(phone)) {
                    showMsg(R.string.phone_pattern_err);
                    return null;
                }

                String password = mRegisterCode.getText().toString().trim();
                // The SMS code is required whenever a phone number has been entered.
                if (!TextUtils.isEmpty(phone) && !isValidVerifyCode(password)) {
                    return null;
                }
                req.setMobile(phone);
                req.setVerify(password);
            }
        } else {
            // Fallback used while no settings have arrived: invite code, phone and SMS code are
            // all required.
            final String mIntro = mRegisterInviteCode.getText().toString().trim();
            if (TextUtils.isEmpty(mIntro)) {
                showMsg(mRegisterInviteCode.getHint().toString());
                return null;
            }
            req.setIntro(mIntro);

            String phone = mRegisterPhone.getText().toString().trim();
            if (!isValidPhone(phone)) {
                return null;
            }
            String password = mRegisterCode.getText().toString().trim();
            if (!isValidVerifyCode(password)) {
                return null;
            }
            req.setMobile(phone);
            req.setVerify(password);
        }
        return req;
    }

    public final boolean isValidPassword(String pwd) {
        // Length is counted after the callers' trim, e.g. "12345" fails and "123456" passes; null
        // and empty both fail.
        return !TextUtils.isEmpty(pwd) && pwd.length() >= 6;
    }

    @Override
    public void showRegions(List<String> regions) {
        // Replaces the introducer list in place, which the invite dialog reads later; it is
        // reached only after an area pick in onActivityResult, which checks that registerInfo is
        // non-null.
        registerInfo.introducer.clear();
        registerInfo.introducer.addAll(regions);
    }

    @Override
    public void showCodeError(String msg) {
        // CountDownTimer.cancel does not call onFinish, so it is called here to restore the send
        // button and agreement box.
        if (!TextUtils.isEmpty(msg)) {
            showMsg(msg);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    /**
     * Shows a message for an empty number or one that PhoneUtils rejects as mobile; callers just
     * return on false.
     */
    public final boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showMsg(R.string.login_by_code_err);
            return false;
        }
        if (!PhoneUtils.isMobile(phone)) {
            showMsg(R.string.phone_pattern_err);
            return false;
        }
        return true;
    }

    public final boolean isValidVerifyCode(String code) {
        if (TextUtils.isEmpty(code)) {
            showMsg(R.string.verify_code_null);
            return false;
        }
        // Any code of at least 4 characters passes; the digits themselves are checked only by the
        // server.
        if (code.length() < 4) {
            showMsg(R.string.verify_code_err);
            return false;
        }
        return true;
    }

    /**
     * Gets the navigation bar height as real display height minus usable height, e.g. 2340 - 2214
     * = 126 px; it is 0 when the two are equal. getRealMetrics needs API 17.
     */
    @TargetApi(17)
    public final int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    /**
     * Below API 17 it calls getRealMetrics through reflection; if that fails the metrics are reset
     * to defaults, so the returned height may not be the real screen size.
     */
    public static int getScreenRealHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();//Display类代表了物理屏幕的一个逻辑表示
        DisplayMetrics dm = new DisplayMetrics();//DisplayMetrics类包含了一些关于显示屏信息，如反应和显示
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(dm);//获取当前显示设备的大小。返回的尺寸包括所有屏幕的装饰，比如状态栏和虚拟按键
        } else {
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, dm);
            } catch (Exception e) {
                dm.setToDefaults();
            }
        }
        int heightPixels = dm.heightPixels;
        return heightPixels;
    }

    /**
     * Keyboard height is the real screen height minus the bottom of the visible frame, less the
     * navigation bar on API 20+, e.g. 2340 - 1400 - 126 = 814 px. Only positive results are saved
     * under "keyBoardHeight"; the value is returned either way.
     */
    public final int computeAndSaveKeyboardHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getScreenRealHeight(mActivity);//屏幕高度
        int keyboardHeight = screenHeight - r.bottom;//虚拟按键高度，也可能是键盘的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            keyboardHeight -= getNavigationBarHeight();
        }
        if (keyboardHeight > 0)
            Launcher.getEditor(getActivity()).putInt("keyBoardHeight", keyboardHeight).apply();
        return keyboardHeight;
    }

    /**
     * Static accessor used by the invite dialog callbacks to read the current settings.
     */
    public static RegisterInfo getRegisterInfoOf(RegisterFragment instance) {
        return instance.registerInfo;
    }

    /**
     * Both activity accessors cast the same mActivity to BaseActivity.
     */
    public static BaseActivity getHostActivity(RegisterFragment instance) {
        return (BaseActivity) instance.mActivity;
    }

    public static BaseActivity getFragmentActivity(RegisterFragment instance) {
        return (BaseActivity) instance.mActivity;
    }

    /**
     * Lets the layout listener trigger the measure-and-save step.
     */
    public static int getKeyboardHeightOf(RegisterFragment instance) {
        return instance.computeAndSaveKeyboardHeight();
    }

    @Override
    public void showRegisterInfo(RegisterInfo registerInfo) {
        // Stored even when null, which keeps buildRegisterRequest on its fallback path.
        this.registerInfo = registerInfo;
        if (this.registerInfo != null) {
            // Suffix appended to the hint of each optional field that is shown.
            final String must = getString(R.string.optional_input_hint);
            if (this.registerInfo.isShowIntro()) {
                mIntroLayout.setVisibility(View.VISIBLE);
                // Editing the invite code is turned on or off only on the field that area mode
                // uses.
                if (this.registerInfo.canEditIntro()) {
                    if (this.registerInfo.isShowIntroByArea()) {
                        mRegisterInviteCode2.setFocusable(true);
                        mRegisterInviteCode2.setFocusableInTouchMode(true);
                    } else {
                        mRegisterInviteCode.setFocusable(true);
                        mRegisterInviteCode.setFocusableInTouchMode(true);
                    }
                } else {
                    if (this.registerInfo.isShowIntroByArea()) {
                        mRegisterInviteCode2.setFocusable(false);
                        mRegisterInviteCode2.setFocusableInTouchMode(false);
                    } else {
                        mRegisterInviteCode.setFocusable(false);
                        mRegisterInviteCode.setFocusableInTouchMode(false);
                    }
                }
                // The first invite field's hint is reused for both fields, so they end up with the
                // same text.
                String hintStr = mRegisterInviteCode.getHint().toString();
                if (!this.registerInfo.mustInputIntro()) {
                    mRegisterInviteCode.setHint(hintStr + must);
                    mRegisterInviteCode2.setHint(hintStr + must);
                }
            } else {
                mIntroLayout.setVisibility(View.GONE);
            }

            // The username field is shown only when it is both shown and editable; when shown but
            // not editable it stays hidden, and buildRegisterRequest still sends new_username.
            if (this.registerInfo.isShowUserName() && registerInfo.canEditUserName()) {
                mUserName.setVisibility(View.VISIBLE);
                mUserName.setText(registerInfo.new_username);
                if (!this.registerInfo.mustInputUserName()) {
                    String hintStr = mUserName.getHint().toString();
                    mUserName.setHint(hintStr + must);
                }
            } else {
                mUserName.setVisibility(View.GONE);
            }

            if (this.registerInfo.isShowNickName()) {
                mRegisterName.setVisibility(View.VISIBLE);
                if (!this.registerInfo.mustInputNickName()) {
                    String hintStr = mRegisterName.getHint().toString();
                    mRegisterName.setHint(hintStr + must);
                }
            } else {
                mRegisterName.setVisibility(View.GONE);
            }

            if (this.registerInfo.isShowLocaion()) {
                mRegisterLocation.setVisibility(View.VISIBLE);
                if (!this.registerInfo.mustInputLocation()) {
                    String hintStr = mRegisterLocation.getHint().toString();
                    mRegisterLocation.setHint(hintStr + must);
                }
                // Runs after the intro block, so whenever location is shown it decides the final
                // visibility of both intro layouts.
                if (this.registerInfo.isShowIntroByArea()) {
                    mIntroLayout2.setVisibility(View.VISIBLE);
                    mIntroLayout.setVisibility(View.GONE);
                } else {
                    mIntroLayout.setVisibility(View.VISIBLE);
                    mIntroLayout2.setVisibility(View.GONE);
                }
            } else {
                mRegisterLocation.setVisibility(View.GONE);
            }

            if (this.registerInfo.isShowAddr()) {
                mRegisterAddr.setVisibility(View.VISIBLE);
                if (!this.registerInfo.mustInputAddr()) {
                    String hintStr = mRegisterAddr.getHint().toString();
                    mRegisterAddr.setHint(hintStr + must);
                }
            } else {
                mRegisterAddr.setVisibility(View.GONE);
            }

            // Hiding the phone field also hides the SMS code row.
            if (this.registerInfo.isShowMobile()) {
                if (!this.registerInfo.mustInputMobile()) {
                    String hintStr = mRegisterPhone.getHint().toString();
                    mRegisterPhone.setHint(hintStr + must);
                }
                mRegisterPhone.setVisibility(View.VISIBLE);
                mSmsLayout.setVisibility(View.VISIBLE);
            } else {
                mRegisterPhone.setVisibility(View.GONE);
                mSmsLayout.setVisibility(View.GONE);
            }

            // Sets the same pay-field visibility that buildRegisterRequest applies again on
            // submit.
            if (this.registerInfo.isShowPayPwd()) {
                if (!this.registerInfo.mustInputPayPwd()) {
                    String hintStr = mPayPwd.getHint().toString();
                    mPayPwd.setHint(hintStr + must);
                }
                mPayPwd.setVisibility(View.VISIBLE);
                mRepayPwd.setVisibility(View.VISIBLE);
            } else {
                mPayPwd.setVisibility(View.GONE);
                mRepayPwd.setVisibility(View.GONE);
            }
        }
    }
}
