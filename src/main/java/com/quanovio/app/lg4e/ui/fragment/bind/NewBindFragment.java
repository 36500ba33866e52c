/*
 * Binds an external login account (the Account passed in as the fragment parameter, with openid
 * and unionid) to a phone number, in two steps tracked by the step field. In step 0, Next checks
 * the phone and asks the presenter to look up the binding. The answer arrives in showBindInfo, and
 * confirming its dialog moves to step 1. For status "user_new_register" it also fetches a
 * registration form config, which showRegisterInfo uses to show, hide and mark form fields. In
 * step 1, Next either runs submitPassword, which builds a RegisterRequest from the form and merges
 * in the account fields, or sends the phone and SMS code straight to registerAccount. A 60-second
 * countdown locks the SMS button after each send, and a layout listener records the soft keyboard
 * height in preferences.
 */
package com.quanovio.app.lg4e.ui.fragment.bind;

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
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanovio.app.ActivityRouter;
import com.quanovio.app.im.pojo.RegisterRequest;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.pojo.RegisterInfo;
import com.quanovio.app.lg4e.ui.dialog.info.InfoDialog;
import com.quanovio.app.my.AreaSelectActivity;
import com.quanovio.app.my.agreement.AgreementWeb;
import com.quanovio.app.my.beans.BindBean;
import com.quanovio.app.pojo.BottomListItemBean;
import com.quanovio.app.ui.view.BottomListDialog;
import com.zalralia.app.R;

import app.util.DensityUtil;
import app.util.Launcher;
import app.util.SpanUtils;
import app.base.fragment.BaseFragment;
import app.common.model.notice.StatusCode;
import app.shared.core.account.common.PhoneUtils;
import app.user.ui.RegisterPresenter;
import app.user.ui.RegisterView;
import app.user.ui.RegisterPresenterImpl;
import app.common.ui.dialog.AlertDialog2;
import app.ui.dialog.InviteDialog;
import app.crypto.PasswordEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements the RegisterView callbacks (showRegisterInfo, showBindInfo, showAreas, showError,
 * onVerifySent, onVerifyError, onRegisterSuccess, succeed) that the presenter's requests report
 * back into.
 */
public class NewBindFragment extends BaseFragment<RegisterPresenter> implements RegisterView {

    @BindView(R.id.regist_back)
    public ImageView back;
    @BindView(R.id.sms_layout)
    public RelativeLayout mSmsLayout;
    @BindView(R.id.register_name)
    public EditText mRegisterName;
    @BindView(R.id.register_phone)
    public EditText mRegisterPhone;
    @BindView(R.id.register_code)
    public EditText mRegisterCode;
    @BindView(R.id.register4code)
    public TextView mRegister4code;
    @BindView(R.id.register_agree)
    public CheckBox mRegisterAgree;
    @BindView(R.id.register_invite_code)
    public EditText mRegisterInviteCode;
    @BindView(R.id.register_invite_code2)
    public EditText mRegisterInviteCode2;
    @BindView(R.id.invite_suggest_ico)
    public ImageView mInviteSuggestIco;
    @BindView(R.id.invite_suggest_ico2)
    public ImageView mInviteSuggestIco2;
    @BindView(R.id.register_next)
    public Button mRegisterNext;
    @BindView(R.id.register_rules)
    public TextView mRegisterRules;

    @BindView(R.id.register_location)
    public EditText mRegisterLocation;

    @BindView(R.id.register_addr)
    public EditText mRegisterAddr;

    @BindView(R.id.user_name)
    public EditText mUserName;
    @BindView(R.id.pay_pwd)
    public EditText mPayPwd;

    @BindView(R.id.repay_pwd)
    public EditText mRepayPwd;

    @BindView(R.id.reset_pwd)
    public EditText mResetPwd;
    @BindView(R.id.reset_pwd2)
    public EditText mResetPwd2;

    @BindView(R.id.intro_layout)
    public RelativeLayout mIntroLayout;

    @BindView(R.id.intro_layout2)
    public RelativeLayout mIntroLayout2;

    /**
     * Registered on the activity's decor view in initEvents, so it runs on every global layout
     * pass of the whole window, not only this fragment's views.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Set in getBundleData only when the parameter is an Account; openid, unionid, nickName, ico
     * and gender are read from it for every bind request.
     */
    public Account account;
    /**
     * Null until showRegisterInfo runs; buildRegisterRequest takes its fixed fallback path while
     * this is null.
     */
    public RegisterInfo registerInfo;

    /**
     * Captured from the phone field at step 0 and sent as "name" in step 1, after the phone field
     * has been hidden.
     */
    public String phone;
    /**
     * Set by showBindInfo; its bind_status picks the SMS type and the step-1 branch, and is echoed
     * back as "bind_status".
     */
    public BindBean bindBean;

    /**
     * Filled from the area picker result; null means no location was chosen, which
     * buildRegisterRequest rejects when location is mandatory.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;
    /**
     * Kept so a later showBindInfo can dismiss the previous dialog before showing a new one.
     */
    public AlertDialog2 bindDialog;

    /**
     * 0 while the bind lookup has not been confirmed; set to 1 only by the confirm button of the
     * bind dialog.
     */
    public int step = 0;

    /**
     * Runs 60,000 ms with a tick every 1,000 ms; start() is called when a code is sent, cancel()
     * on error or destroy.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 42,300 ms left shows "42" followed
            // by the time suffix.
            mRegister4code.setText(millisUntilFinished / 1000 + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // Re-enables the code button and the agreement box that were disabled when the code
            // was sent; showError also calls this directly to reuse the restore.
            mRegister4code.setEnabled(true);
            mRegisterAgree.setEnabled(true);
            mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
            mRegister4code.setText(R.string.register_sms);
        }
    };

    /**
     * Only read in initViews, so it has to be set before the views are initialised to prefill the
     * phone field.
     */
    public String initialPhone;

    @Override
    public void getBundleData(boolean isSaveInstance) {
        super.getBundleData(true);
        // Any other parameter type leaves account null.
        if (mParamData instanceof Account) {
            account = (Account) mParamData;
        }
    }

    @Override
    public void initViews() {
        // The new presenter is not kept in a local; all later requests go through mPresenter.
        new RegisterPresenterImpl(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        // The clickable part runs from the length of the "begin" string to the end of the full
        // text; for example a 6-character prefix in a 20-character text makes characters 6 to 20
        // open the agreement page.
        String str = getString(R.string.register_rules, getString(R.string.app_name));
        String str1 = getString(R.string.register_rules_begin);
        SpannableString spannable = SpanUtils.buildClickableSpan(str, str1.length(), str.length(), R.color.default_stress_color, R.color.default_stress_color, new SpanUtils.OnSpanClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AgreementWeb.class);
                intent.putExtra("type", "register");
                intent.putExtra("title", getString(R.string.register_rules_end, getString(R.string.app_name)));
                startActivity(intent);
            }
        });
        mRegisterRules.setText(spannable);

        setTouchableSpan(mRegisterRules);

        if (!TextUtils.isEmpty(initialPhone)) {
            mRegisterPhone.setText(initialPhone);
        }

    }

    @Override
    public void initEvents() {
        // Sending a code takes two taps: the phone is checked first, then a confirm dialog shows
        // it, and only its OK action sends the code and starts the countdown.
        mRegister4code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mRegisterPhone.getText().toString();
                if (!isPhoneValid(phone)) {
                    return;
                }
                final InfoDialog infoDialog = new InfoDialog();
                infoDialog.setArguments(InfoDialog.buildArgs(getString(R.string.code_tip), phone));
                infoDialog.setOkListener(new InfoDialog.OKListener() {
                    @Override
                    public void rightCall() {
                        // Type 1 asks for a new-registration code and 0 any other kind, read from
                        // the status that showBindInfo stored.
                        final int type = "user_new_register".equals(bindBean.getBind_status()) ? 1 : 0;
                        mPresenter.sendVerifyCode(phone, type);
                        countDownTimer.start();
                        mRegister4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                        // The button and the agreement box stay disabled until the countdown
                        // finishes or an error restores them.
                        mRegister4code.setEnabled(false);
                        mRegisterAgree.setEnabled(false);
                    }
                });
                infoDialog.showDialog(getChildFragmentManager(), infoDialog.getTag());
            }
        });

        // Treats the keyboard as open when more than a third of the screen is hidden; for example,
        // a 2400 px screen with a visible frame 1400 px tall hides 1000 px, which exceeds 800, so
        // it counts as open.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小     
                Rect r = new Rect();
                mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度     
                int screenHeight = DensityUtil.getScreenHeight(mActivity);
                //判断高度是否大于屏幕的 1/3 得到一个boolean值     
                boolean isKeyboardShown = screenHeight - (r.bottom - r.top) > screenHeight / 3;
                // The height is measured only while the phone field has focus, so focus in other
                // fields never writes the stored value.
                if (isKeyboardShown && mRegisterPhone.isFocused()) {
                    //判断当前输入框是否输入，弹出的是否是输入法的软键盘     
                    computeKeyboardHeight();
                }
            }
        };
        mActivity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        mRegisterNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step 0 sends only the account ids, the phone and a login type to
                // checkBindAccount; the reply arrives in showBindInfo.
                if (step == 0) {
                    phone = mRegisterPhone.getText().toString();
                    if (!isPhoneValid(phone)) {
                        return;
                    }
                    Map<String, String> params = new TreeMap<>();
                    params.put("openid", account.openid);
                    params.put("unionid", account.unionid);
                    params.put("name", phone);

                    // The type value depends only on whether unionid is empty; the same choice is
                    // repeated for every request in this class.
                    if (!TextUtils.isEmpty(account.unionid)) {
                        params.put("type", "weixin");
                    } else {
                        params.put("type", "qq");
                    }

                    mPresenter.checkBindAccount(params);
                } else if (step == 1) {
                    // New users fill in the full form and passwords through submitPassword; other
                    // statuses only need the SMS code.
                    if ("user_new_register".equals(bindBean.getBind_status())) {
                        submitPassword();
                    } else {
                        String code = mRegisterCode.getText().toString().trim();
                        // Invalid codes show their own message inside isVerifyCodeValid, so
                        // returning here is enough.
                        if (!isVerifyCodeValid(code)) {
                            return;
                        }

                        // Sends the code with the account profile fields so the server can bind
                        // the phone to the existing user.
                        Map<String, String> params = new TreeMap<>();
                        params.put("openid", account.openid);
                        params.put("unionid", account.unionid);
                        params.put("name", phone);
                        params.put("verify", code);
                        params.put("nickname", account.nickName);
                        params.put("logo", account.ico);
                        params.put("sex", account.gender);
                        params.put("bind_status", bindBean.getBind_status());

                        if (!TextUtils.isEmpty(account.unionid)) {
                            params.put("type", "weixin");
                        } else {
                            params.put("type", "qq");
                        }

                        mPresenter.registerAccount(params);
                    }
                }
            }
        });

        mRegisterAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons follow the checkbox, so unchecking it blocks Next and the code
                // request.
                mRegisterNext.setEnabled(mRegisterAgree.isChecked());
                mRegister4code.setEnabled(mRegisterAgree.isChecked());
            }
        });
        mRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phoneNum = mRegisterPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum) || !PhoneUtils.isMobile(phoneNum)) {
                    mRegister4code.setEnabled(false);
                    mRegister4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                } else {
                    mRegister4code.setEnabled(true);
                    mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
                }
            }
        });

        // Request code 100 ties this picker to the check in onActivityResult; "useFourLevel" asks
        // for the four levels read back there.
        mRegisterLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AreaSelectActivity.class);
                intent.putExtra("useFourLevel", true);
                startActivityForResult(intent, 100);

            }
        });

        mInviteSuggestIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInviteDialog();
            }
        });
        mInviteSuggestIco2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInviteDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancelled picks and missing data, so selectedArea keeps its
        // earlier value in those cases.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            selectedArea = data.getParcelableExtra("addressInfo");

            // Shows the four names joined by dashes, for example "P-C-D-S" for province P, city C,
            // district D and street S.
            String address = String.format("%s-%s-%s-%s", selectedArea.province.getName(), selectedArea.city.getName(),
                    selectedArea.district.getName(), selectedArea.street.getName());

            mRegisterLocation.setText(address);
            // Reads registerInfo, so this is reached after showRegisterInfo; for area-based intros
            // it reloads the introducer list for the new area (arriving in showAreas) and clears
            // the second invite field so a code from the previous area does not remain.
            if (registerInfo.isShowIntroByArea()) {
                mPresenter.loadAreas(selectedArea.province.getName(),
                        selectedArea.city.getName(),
                        selectedArea.district.getName(),
                        selectedArea.street.getName());
                mRegisterInviteCode2.setText("");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_bind, container, false);
        // Binds every @BindView field to the inflated layout; the unbinder is kept in the base
        // class field.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update views once the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showRegisterInfo(RegisterInfo info) {
        // Stored even when null; the field setup below is skipped in that case, but the two login
        // password fields are shown either way.
        registerInfo = info;

        mResetPwd.setVisibility(View.VISIBLE);
        mResetPwd2.setVisibility(View.VISIBLE);

        if (info != null) {
            String must = getString(R.string.must_input_hint);
            String hint = "";
            if (info.isShowIntro()) {
                mIntroLayout.setVisibility(View.VISIBLE);
                // Only one invite field is made focusable or not, depending on whether intros are
                // chosen by area; a non-focusable field can still be filled from the list in
                // showInviteDialog.
                if (info.canEditIntro()) {
                    if (registerInfo.isShowIntroByArea()) {
                        mRegisterInviteCode2.setFocusable(true);
                        mRegisterInviteCode2.setFocusableInTouchMode(true);
                    } else {
                        mRegisterInviteCode.setFocusable(true);
                        mRegisterInviteCode.setFocusableInTouchMode(true);
                    }
                } else {
                    if (registerInfo.isShowIntroByArea()) {
                        mRegisterInviteCode2.setFocusable(false);
                        mRegisterInviteCode2.setFocusableInTouchMode(false);
                    } else {
                        mRegisterInviteCode.setFocusable(false);
                        mRegisterInviteCode.setFocusableInTouchMode(false);
                    }
                }
                // Both invite fields get the first field's hint, with the "required" suffix added
                // when input is mandatory.
                hint = mRegisterInviteCode.getHint().toString();
                if (info.mustInputIntro()) {
                    mRegisterInviteCode.setHint(hint + must);
                    mRegisterInviteCode2.setHint(hint + must);
                }
            } else {
                mIntroLayout.setVisibility(View.GONE);
            }

            // The user name field is shown only when it is both shown and editable; otherwise
            // buildRegisterRequest falls back to registerInfo.new_username.
            if (info.isShowUserName() && info.canEditUserName()) {
                mUserName.setVisibility(View.VISIBLE);
                if (info.mustInputUserName()) {
                    hint = mUserName.getHint().toString();
                    mUserName.setHint(hint + must);
                }
            } else {
                mUserName.setVisibility(View.GONE);
            }

            if (info.isShowNickName()) {
                mRegisterName.setVisibility(View.VISIBLE);
                if (info.mustInputNickName()) {
                    hint = mRegisterName.getHint().toString();
                    mRegisterName.setHint(hint + must);
                }
            } else {
                mRegisterName.setVisibility(View.GONE);
            }

            if (info.isShowLocaion()) {
                mRegisterLocation.setVisibility(View.VISIBLE);
                if (info.mustInputLocation()) {
                    hint = mRegisterLocation.getHint().toString();
                    mRegisterLocation.setHint(hint + must);
                }

                // Runs after the intro block, so when location is shown it decides which of the
                // two intro layouts ends up visible.
                if (info.isShowIntroByArea()) {
                    mIntroLayout2.setVisibility(View.VISIBLE);
                    mIntroLayout.setVisibility(View.GONE);
                } else {
                    mIntroLayout.setVisibility(View.VISIBLE);
                    mIntroLayout2.setVisibility(View.GONE);
                }
            } else {
                mRegisterLocation.setVisibility(View.GONE);
            }

            if (info.isShowAddr()) {
                mRegisterAddr.setVisibility(View.VISIBLE);
                if (info.mustInputAddr()) {
                    hint = mRegisterAddr.getHint().toString();
                    mRegisterAddr.setHint(hint + must);
                }
            } else {
                mRegisterAddr.setVisibility(View.GONE);
            }
            // The SMS layout holds the code field and button, which buildRegisterRequest reads
            // whenever mobile is shown.
            if (info.isShowMobile()) {
                mSmsLayout.setVisibility(View.VISIBLE);
            } else {
                mSmsLayout.setVisibility(View.GONE);
            }

            if (registerInfo.isShowPayPwd()) {
                mPayPwd.setVisibility(View.VISIBLE);
                mRepayPwd.setVisibility(View.VISIBLE);
            } else {
                mPayPwd.setVisibility(View.GONE);
                mRepayPwd.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void showAreas(List<String> areas) {
        // Replaces the introducer list in place; showInviteDialog offers its entries as choices
        // and only shows its confirm button when the list is not empty.
        registerInfo.introducer.clear();
        registerInfo.introducer.addAll(areas);
    }

    @Override
    public void showError(String error) {
        // An empty message is not shown, but the SMS countdown is still reset so another code can
        // be requested.
        if (!TextUtils.isEmpty(error)) {
            showMsg(error);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void showBindInfo(final BindBean bindInfo) {
        this.bindBean = bindInfo;
        // Only one bind dialog is kept; a second lookup closes the first before showing its own
        // message.
        if (bindDialog != null) {
            bindDialog.dismiss();
        }

        bindDialog = new AlertDialog2(mActivity, bindInfo.getBind_msg());
        bindDialog.setListener(new AlertDialog2.AlertListener() {
            @Override
            public void onYes() {
                // Moving to step 1 changes what Next does; cancelling with onNo leaves step 0, so
                // Next repeats the lookup.
                step = 1;
                bindDialog.dismiss();
                mRegisterPhone.setVisibility(View.GONE);

                // New users get the form config through showRegisterInfo; other statuses only need
                // the SMS layout for code entry.
                if ("user_new_register".equals(bindInfo.getBind_status())) {
                    mPresenter.fetchRegisterInfo();
                } else {
                    mSmsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNo() {
                bindDialog.dismiss();
            }
        });

        bindDialog.show();
    }

    @Override
    public void onVerifySent() {
        showMsg(getString(R.string.login_send_code_succeed));
    }

    @Override
    public void onVerifyError() {
        // Same restore as the timer's onFinish, done directly after cancelling the countdown.
        countDownTimer.cancel();
        mRegister4code.setEnabled(true);
        mRegisterAgree.setEnabled(true);
        mRegister4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
        mRegister4code.setText(R.string.register_sms);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: form fields in
     * buildRegisterRequest, then login passwords of 6 or more characters that match, then, if pay
     * passwords are enabled, pay passwords that match and differ from the login password. For
     * example, login and pay password both "abc123" is rejected at the last check.
     */
    public final void submitPassword() {
        RegisterRequest request = buildRegisterRequest();
        if (request == null) {
            return;
        }
        String pwd1 = mResetPwd.getText().toString().trim();
        String pwd2 = mResetPwd2.getText().toString().trim();

        if (!isPasswordValid(pwd1) || !isPasswordValid(pwd2)) {
            showMsg("密码长度至少6位");
            return;
        }

        if (!pwd1.equals(pwd2)) {
            showMsg("登录密码不一致，请重新输入");
            return;
        }
        // getShowPayPwd is 1 only when buildRegisterRequest found pay passwords enabled in
        // registerInfo.
        if (request != null && request.getShowPayPwd() == 1) {
            String payPwd = mPayPwd.getText().toString().trim();
            String rePayPwd = mRepayPwd.getText().toString().trim();
            if (!(isPasswordValid(payPwd) && isPasswordValid(rePayPwd))) {
                showMsg("资金密码长度至少6位");
                return;
            }

            if (payPwd.equals(rePayPwd)) {
                request.setPay_password(PasswordEncoder.encode(payPwd));

            } else {
                showMsg("资金密码不一致，请重新输入");
                return;
            }
            // the pay password must differ from the login password
            if (pwd1.equals(payPwd)) {
                showMsg(getString(R.string.app_string_56));
                return;
            }
        }

        // Agreement is set to 1 without reading the checkbox here; the checkbox gates this path by
        // enabling Next.
        request.setAgreement(1);

        // Encoded once; the same value becomes passwd_one and passwd_two through buildParams and
        // pass and pass_confirm below.
        String pwd = PasswordEncoder.encode(pwd1);
        request.setPasswd_one(pwd);

        String username = request.getMobile();
        if (TextUtils.isEmpty(username)) {
            username = request.getUsername();
        }

        // The puts below replace keys already in the map; for example the "nickname" typed in the
        // form is overwritten by account.nickName.
        Map<String, String> params = buildParams(request);

        params.put("openid", account.openid);
        params.put("unionid", account.unionid);
        params.put("name", phone);
        params.put("nickname", account.nickName);
        params.put("logo", account.ico);
        params.put("sex", account.gender);
        params.put("pass", pwd);
        params.put("pass_confirm", pwd);
        params.put("bind_status", bindBean.getBind_status());

        if (!TextUtils.isEmpty(account.unionid)) {
            params.put("type", "weixin");
        } else {
            params.put("type", "qq");
        }

        mPresenter.registerAccount(params);
    }

    /**
     * Each failure shows its own message, so callers only need to return on false.
     */
    public final boolean isPhoneValid(String phone) {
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

    /**
     * Needs at least 4 characters with no upper limit or digit check; "123" fails and "1234"
     * passes.
     */
    public final boolean isVerifyCodeValid(String code) {
        if (TextUtils.isEmpty(code)) {
            showMsg(R.string.verify_code_null);
            return false;
        }

        if (code.length() < 4) {
            showMsg(R.string.verify_code_err);
            return false;
        }
        return true;
    }

    /**
     * Length is counted after callers trim, so "12345" fails and "123456" passes.
     */
    public final boolean isPasswordValid(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.length() >= 6;
    }

    @Override
    public void onRegisterSuccess() {
        Activity activity = mActivity;
        // Opens the main screen and then finishes this activity, so Back does not return to the
        // bind form.
        activity.startActivity(ActivityRouter.getMainActivityIntent(activity));
        mActivity.finish();
    }

    @Override
    public void succeed(Object result) {
        if (result instanceof StatusCode) {
            StatusCode statusCode = (StatusCode) result;
            // Only status code 2 closes the screen; any other result, or a non-StatusCode result,
            // is ignored.
            if (2 == statusCode.code) {
                mActivity.finish();
            }
        }
    }

    public final void showInviteDialog() {
        final String must = getString(R.string.invite_code_suggest);
        final String code = getString(R.string.invite_default_code);
        String suggest = must + code + getString(R.string.invite_code_suggest_end);
        // Highlights only the default code between the prefix and suffix; for example, with a
        // 10-character prefix and a 6-character code, characters 10 to 16 are styled, and a null
        // listener makes the span do nothing on click.
        SpannableString info = SpanUtils.buildClickableSpan(suggest, must.length(), must.length() + code.length(),
                R.color.default_theme_color, R.color.default_theme_color, (SpanUtils.OnSpanClickListener) null);
        final InviteDialog inviteDialog = new InviteDialog(getContext(), getString(R.string.invite_code_title), info);
        // The confirm button only appears when there are introducers to choose from.
        if (registerInfo != null && registerInfo.introducer != null && registerInfo.introducer.size() > 0) {
            inviteDialog.setConfirmText(getString(R.string.use_system_intros));
        } else {
            inviteDialog.setConfirmVisible(false);
        }

        inviteDialog.setOnBtnClickListener(new InviteDialog.InviteDialogListener() {
            @Override
            public void onCancel() {
                inviteDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                inviteDialog.dismiss();
                // The list is checked again when confirm is pressed, since showAreas may have
                // replaced it after the dialog opened.
                if (NewBindFragment.this.registerInfo != null && registerInfo.introducer != null && registerInfo.introducer.size() > 0) {
                    List<BottomListItemBean> list = new ArrayList<>();
                    for (int i = 0; i < registerInfo.introducer.size(); i++) {
                        list.add(new BottomListItemBean(registerInfo.introducer.get(i)));
                    }
                    final BottomListDialog dialog = new BottomListDialog(NewBindFragment.this.getActivity(), NewBindFragment.this.getString(R.string.app_string_53), list);
                    dialog.show();
                    dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dialog.dismiss();
                            // Both invite fields get the choice, so whichever intro layout is
                            // visible shows it.
                            NewBindFragment.this.mRegisterInviteCode.setText(list.get(position).title);
                            NewBindFragment.this.mRegisterInviteCode2.setText(list.get(position).title);
                        }
                    });
                }
            }

            @Override
            public void onClose() {

            }
        });
        inviteDialog.show();
    }


    /**
     * Real height minus usable height gives the navigation bar; for example 2400 real and 2280
     * usable give 120, and 0 when there is no gap. getRealMetrics needs API 17, hence the
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    // Estimates the soft keyboard height and stores it in the preferences when positive.
    public final int computeKeyboardHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Uses the real screen height minus the bottom of the visible frame; for example 2400
        // minus 1500, then minus a 120 px navigation bar, gives 780.
        int keyboardHeight = getScreenHeight(mActivity) - r.bottom;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            keyboardHeight -= getNavigationBarHeight();
        }

        // Zero or negative results are returned but never written, so the stored "keyBoardHeight"
        // keeps the last positive value.
        if (keyboardHeight > 0) {
            Launcher.editor(getActivity())
                    .putInt("keyBoardHeight", keyboardHeight)
                    .apply();
        }

        return keyboardHeight;
    }

    // Real display height in pixels, including system decorations.
    public static int getScreenHeight(final Activity activity) {
        final Display display = activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        // Below API 17 the same method is looked up by reflection; any failure resets the metrics
        // to defaults instead of throwing.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(metrics);
        } else {
            try {
                Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, metrics);
            } catch (final Exception ex) {
                metrics.setToDefaults();
            }
        }
        return metrics.heightPixels;
    }

    /**
     * Adds only non-empty fields; the code and both password kinds are each sent under two keys,
     * and agreement is always included. Region codes are only added with their non-empty names.
     */
    public final Map<String, String> buildParams(RegisterRequest request) {
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(request.getIntro())) {
            params.put("intro", request.getIntro());
        }
        if (!TextUtils.isEmpty(request.getNickname())) {
            params.put("nickname", request.getNickname());
        }
        if (!TextUtils.isEmpty(request.getMobile())) {
            params.put("mobile", request.getMobile());
        }
        if (!TextUtils.isEmpty(request.getVerify())) {
            params.put("verify_sms", request.getVerify());
            params.put("verify", request.getVerify());
        }
        if (!TextUtils.isEmpty(request.getPasswd_one())) {
            params.put("passwd_one", request.getPasswd_one());
            params.put("passwd_two", request.getPasswd_one());
        }
        if (!TextUtils.isEmpty(request.getPay_password())) {
            params.put("pay_password", request.getPay_password());
            params.put("rePwd", request.getPay_password());
        }
        if (!TextUtils.isEmpty(request.getUsername())) {
            params.put("username", request.getUsername());
        }
        params.put("agreement", "" + request.getAgreement());

        if (!TextUtils.isEmpty(request.getProvince())) {
            params.put("province", request.getProvince());
            params.put("province_code", request.getProvince_code());
        }
        if (!TextUtils.isEmpty(request.getCity())) {
            params.put("city", request.getCity());
            params.put("city_code", request.getCity_code());
        }
        if (!TextUtils.isEmpty(request.getCounty())) {
            params.put("county", request.getCounty());
            params.put("county_code", request.getCounty_code());
        }
        if (!TextUtils.isEmpty(request.getTown())) {
            params.put("town", request.getTown());
            params.put("town_code", request.getTown_code());
        }
        if (!TextUtils.isEmpty(request.getAddress())) {
            params.put("address", request.getAddress());
        }

        return params;
    }

    /**
     * Both paths stop at the first failing field, show a message and return null. With
     * registerInfo, each shown field is checked against its "must" flag, using the field hint as
     * the message. Without it, an invite code, a valid phone and a valid code are all required.
     */
    public final RegisterRequest buildRegisterRequest() {
        RegisterRequest request = new RegisterRequest();
        if (registerInfo != null) {
            // Also syncs the pay password fields' visibility, and the 1 or 0 flag tells
            // submitPassword whether to check them.
            if (registerInfo.isShowPayPwd()) {
                mPayPwd.setVisibility(View.VISIBLE);
                mRepayPwd.setVisibility(View.VISIBLE);
                request.setShowPayPwd(1);
            } else {
                mPayPwd.setVisibility(View.GONE);
                mRepayPwd.setVisibility(View.GONE);
                request.setShowPayPwd(0);
            }

            if (registerInfo.isShowIntro()) {
                String new_intro = mRegisterInviteCode.getText().toString().trim();
                // For area-based intros the value comes from the second invite field; the message
                // on failure still uses the first field's hint.
                if (registerInfo.isShowIntroByArea()) {
                    new_intro = mRegisterInviteCode2.getText().toString().trim();
                }
                if (registerInfo.mustInputIntro() && TextUtils.isEmpty(new_intro)) {
                    showMsg(mRegisterInviteCode.getHint().toString());
                    return null;
                }
                request.setIntro(new_intro);
            }

            if (registerInfo.isShowUserName()) {
                // The server-provided name is used unless editing is allowed, in which case the
                // typed name replaces it, even if empty.
                String new_username = registerInfo.new_username;
                if (registerInfo.canEditUserName()) {
                    new_username = mUserName.getText().toString().trim();
                }
                if (registerInfo.mustInputUserName() && TextUtils.isEmpty(new_username)) {
                    showMsg(mUserName.getHint().toString());
                    return null;
                }
                request.setUsername(new_username);
            }

            if (registerInfo.isShowNickName()) {
                String nickName = mRegisterName.getText().toString().trim();

                if (registerInfo.mustInputNickName() && TextUtils.isEmpty(nickName)) {
                    showMsg(mRegisterName.getHint().toString());
                    return null;
                }
                request.setNickname(nickName);
            }

            if (registerInfo.isShowLocaion()) {
                if (registerInfo.mustInputLocation()) {
                    // When location is optional and nothing was picked, no region fields are set
                    // and buildParams leaves them out.
                    if (selectedArea == null) {
                        showMsg(mRegisterLocation.getHint().toString());
                        return null;
                    }
                }

                if (selectedArea != null) {
                    request.setProvince(selectedArea.province.getName());
                    request.setProvince_code(selectedArea.province.getId());
                    request.setCity(selectedArea.city.getName());
                    request.setCity_code(selectedArea.city.getId());
                    request.setCounty(selectedArea.district.getName());
                    request.setCounty_code(selectedArea.district.getId());
                    request.setTown(selectedArea.street.getName());
                    request.setTown_code(selectedArea.street.getId());
                }
            }

            if (registerInfo.isShowAddr()) {
                String addr = mRegisterAddr.getText().toString().trim();
                if (registerInfo.mustInputAddr() && TextUtils.isEmpty(addr)) {
                    showMsg(mRegisterAddr.getHint().toString());
                    return null;
                }
                request.setAddress(addr);
            }

            if (registerInfo.isShowMobile()) {
                String phoneNum = mRegisterPhone.getText().toString().trim();
                if (registerInfo.mustInputMobile() && TextUtils.isEmpty(phoneNum)) {
                    showMsg(mRegisterPhone.getHint().toString());
                    return null;
                }

                // An empty phone is allowed when mobile is optional, but the code below is always
                // checked, so a shown mobile section still needs a code of 4 or more characters.
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (!PhoneUtils.isMobile(phoneNum)) {
                        showMsg(R.string.phone_pattern_err);
                        return null;
                    }
                }
                String verify = mRegisterCode.getText().toString().trim();
                if (!isVerifyCodeValid(verify)) {
                    return null;
                }
                request.setMobile(phoneNum);
                request.setVerify(verify);
            }

            return request;
        }

        // Fallback when no form config has arrived: every check here is mandatory, and pay
        // passwords are not requested since the flag stays at its default.
        String newIntro = mRegisterInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(newIntro)) {
            showMsg(mRegisterInviteCode.getHint().toString());
            return null;
        }
        request.setIntro(newIntro);

        String phoneNum = mRegisterPhone.getText().toString().trim();
        if (!isPhoneValid(phoneNum)) {
            return null;
        }

        String verify = mRegisterCode.getText().toString().trim();
        if (!isVerifyCodeValid(verify)) {
            return null;
        }
        request.setMobile(phoneNum);
        request.setVerify(verify);
        return request;
    }
}
