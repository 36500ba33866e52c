/*
 * Shows a verification-code screen whose flow depends on the signed-in account. With a phone on
 * record (mode 1) or only an email (mode 3), the user first proves ownership with a code; with
 * neither (mode 2), the user types a phone number and binds it. Button listeners validate the
 * fields and call the view model, and one observer of its results maps each reply key to a state
 * that shows a toast, closes the screen or switches to mode 2. bindMode, token and the single
 * countdown timer are shared by every listener.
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

import app.core.AppContext;
import app.core.RxEventBus;
import app.ui.dialog2.InfoDialog2;
import app.cache.Response2;
import app.common.ui.IntBox;
import app.profile.bind.MobileBindViewModel;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.mvvm.base.BaseActivity;
import com.quanovio.app.ui.view.TitleBarView;
import com.zalralia.app.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class BindMobile extends BaseActivity<MobileBindViewModel> {


    @BindView(R.id.title_bar)
    TitleBarView mTitleBar;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    Button mGetCode;
    @BindView(R.id.bind_btn)
    Button mBindBtn;
    @BindView(R.id.phone_layout)
    LinearLayout mPhoneLayout;

    private Unbinder unbinder;
    private Account account;
    @BindView(R.id.bind_next)
    Button mBindNext;
    private String boundPhone;
    /**
     * Set only by setMode: 1 when the account has a phone, 3 when it has only an email, 2
     * otherwise. Each button listener branches on it.
     */
    private int bindMode;

    /**
     * Stays empty unless the mode 3 code check succeeds. It is then sent with the bind request.
     */
    private String token = "";
    //  验证手机正则表达式
    private java.util.regex.Pattern phonePattern = java.util.regex.Pattern.compile("^1[0-9]{10}$");

    /**
     * Counts down 60 seconds in 1-second ticks while the get-code button is disabled. Because
     * there is only one instance, each start restarts the same countdown.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Shows whole seconds left, truncated. For example, 59 999 ms remaining gives 59.
            mGetCode.setText((l / 1000) + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // Also called directly after cancel(), since cancelling alone leaves the button
            // disabled and showing the countdown text.
            mGetCode.setEnabled(true);
            mGetCode.setText(R.string.register_sms);
        }
    };

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_mobile;
    }


    @Override
    public void initData() {
        super.initData();

        MobileBindViewModel viewModel = getViewModel();

        // One observer serves every request. The reply key chooses the state, and any key not
        // listed leaves state at -1, so a successful reply with such a key does nothing.
        viewModel.getResults().observe(this, new Observer<Response2>() {
            @Override
            public void onChanged(Response2 response) {
                if (response.code == 1) {
                    int state = -1;
                    switch (response.key) {
                        case "bindMobile":
                            state = 2;
                            break;
                        case "getRegistSmsVerify":
                            state = 1;
                            break;
                        case "getUnBindVerify":
                            state = 0;
                            break;
                        case "checkUnBindVerify":
                            state = 3;
                            break;
                    }

                    switch (state) {
                        case 0:
                        case 1:
                            // 验证码发送成功
                            showToast(getString(R.string.login_send_code_succeed));
                            break;
                        case 2:
                            // 绑定成功
                            RxEventBus.getInstance().post(new IntBox(6));
                            showToast(getString(R.string.bind_mobile_success));
                          // Posts the bus event before closing, so subscribers hear of the bind
                          // even though this screen is gone.
                          finish();
                            break;
                        case 3:
                          // Read before setMode(2, ""), because setMode clears the code field in
                          // mode 2.
                          token = mCode.getText().toString().trim();
                          setMode(2,"");
                          break;
                    }

                } else {
                    // 提示错误
                    if (!TextUtils.isEmpty(response.message)) {
                        showToast(response.message);
                    } else {
                        showToast(getString(R.string.error_unknow));
                    }

                    // total == 1 on a failed reply resets the countdown at once, so the user can
                    // ask for a new code without waiting.
                    if (response.total == 1) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                }
            }
        });

        mGetCode.setOnClickListener(view -> {
            // In modes 1 and 3 the phone field is hidden but still holds the account value; in
            // mode 1 validatePhone checks that value, and mode 3 holds an email so it is skipped.
            if (bindMode == 3 || validatePhone()){
                //获取验证码
                if (bindMode == 1) {
                    ((MobileBindViewModel) getViewModel()).getRegistSmsVerify("", 0, true);
                    countDownTimer.start();
                    mGetCode.setEnabled(false);
                }

                if(bindMode==3){
                    ((MobileBindViewModel) getViewModel()).sendRegistSmsVerify("", 0, true);
                    countDownTimer.start();
                    mGetCode.setEnabled(false);
                }

                // Mode 2 asks for confirmation of the typed number first. The code is requested,
                // with type 1, only when the dialog's listener fires.
                if (bindMode == 2) {
                    String phone = mPhone.getText()
                            .toString();

                    // 添加处理动作
                    InfoDialog2 infoDialog = new InfoDialog2(this, getString(R.string.code_tip), phone);
                    infoDialog.setListener(() -> {
                        infoDialog.dismiss();
                        // 调用接口
                        ((MobileBindViewModel) getViewModel()).getRegistSmsVerify(phone, 1, true);
                        countDownTimer.start();
                        mGetCode.setEnabled(false);

                    });
                    infoDialog.show();
                }
            }
        });

        mBindBtn.setOnClickListener(view -> {
            // Only visible in mode 2, where validatePhone also rejects the number already bound.
            if (validatePhone() && validateCode()) {
                // 绑定手机
                String code = mCode.getText()
                        .toString()
                        .trim();
                String phone = mPhone.getText()
                        .toString()
                        .trim();
                Map<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("verify", code);
                // Empty unless a mode 3 check passed earlier.
                params.put("token",token);
                ((MobileBindViewModel) getViewModel()).bindMobile(params, true);

            }
        });
        mBindNext.setOnClickListener(view -> {
            // Mode 3 checks the code alone. The phone field there holds an email, so it is not
            // read.
            if(bindMode==3) {
                if(!validateCode()) return;
                String code = mCode.getText().toString().trim();
                Map<String, String> params = new HashMap<>();
                params.put("verify", code);
                ((MobileBindViewModel) getViewModel()).checkUnBindVerify(params, true);
                return;
            }
            String phone = mPhone.getText()
                    .toString()
                    .trim();

            // Mode 1 path: the hidden field was filled from the account, so an empty value means
            // no phone is on record.
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.phone_bind_code_err));
                return;
            }


            if (!validateCode()) {
                return;
            }
            String code = mCode.getText()
                    .toString()
                    .trim();

            Map<String, String> params = new HashMap<>();
            params.put("verify", code);
            // The stored account phone is sent, not the field text; in mode 1 both come from
            // account.account.
            params.put("mobile", boundPhone);
            // 校验验证码
            ((MobileBindViewModel) getViewModel()).checkUnBindCode(params, true);

        });
    }


    /**
     * Checks run in order and the first failure shows its toast and returns false: empty, then
     * same as the bound number in mode 2, then the pattern.
     */
    private boolean validatePhone() {
        String phone = mPhone.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phone_bind_code_err));
            return false;
        }

        // 改绑的新手机号与原手机号相同
        if (bindMode == 2 && phone.equals(boundPhone)) {
            showToast(getString(R.string.phone_bind_new));
            return false;
        }

        // The pattern needs exactly 11 digits starting with 1. "12345678901" passes; "2345678901"
        // fails on both the first digit and the length.
        if (!phonePattern.matcher(phone)
                .matches()) {
            showToast(getString(R.string.phone_pattern_err));
            return false;
        }
        return true;
    }

    private boolean validateCode() {
        String code = mCode.getText()
                .toString();


        // The text is not trimmed here, so spaces count toward the length.
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.code_bind_code_err));
            return false;
        }

        // At least 4 characters are needed. "123" fails and "1234" passes.
        if (code.length() < 4) {
            showToast(getString(R.string.code_bind_code_patt_err));
            return false;
        }

        return true;
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        unbinder = ButterKnife.bind(this);

        account = AppContext.getInstance().getAccount();

        // A null account closes the screen, because every mode needs the account's phone or email.
        if (account != null) {
            if (!TextUtils.isEmpty(account.account)) {
                mPhone.setText(account.account);
                setMode(1, account.account);
            }else if(!TextUtils.isEmpty(account.getEmail())){
                setMode(3,account.getEmail());
            }else
                setMode(2,"");

            // Kept for the mode 2 comparison and the mode 1 check request. It is empty or null
            // when the account has no phone.
            boundPhone = account.account;

            mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
                @Override
                public void onRightClick() {

                }

                @Override
                public void onLeftClick() {
                    finish();
                }
            });
            return;
        }


        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only once initView has bound the views.
        if (null != unbinder) {
            unbinder.unbind();
        }

        if (null != countDownTimer) {
            // Stops pending ticks so they do not write to a destroyed screen.
            countDownTimer.cancel();
        }
    }

    /**
     * Writes phone into the field first, so modes 1 and 3 keep the account value hidden in it for
     * later checks.
     */
    private void setMode(int mode,String phone) {
        bindMode = mode;
        // 判断绑定手机,还是改绑手机
        mPhone.setText(phone);
        if (bindMode == 1) {
            mTitleBar.setText(getString(R.string.un_bind_mobile_title));
            mBindBtn.setText(getString(R.string.un_bind_btn_text));
            mPhone.setEnabled(false);
            mPhone.setVisibility(View.GONE);
            mBindNext.setVisibility(View.VISIBLE);
            mBindBtn.setVisibility(View.GONE);

        } else if (bindMode == 3) {
            mTitleBar.setText("邮箱验证");
            mBindBtn.setText(getString(R.string.un_bind_btn_text));
            mPhone.setEnabled(false);
            mPhone.setVisibility(View.GONE);
            mBindNext.setVisibility(View.VISIBLE);
            mBindBtn.setVisibility(View.GONE);

        } else {
            // Mode 2 shows the phone input and bind button, clears any earlier code, and resets
            // the countdown so a code can be requested at once.
            mPhone.setEnabled(true);
            mPhone.setVisibility(View.VISIBLE);
            mTitleBar.setText(getString(R.string.bind_mobile_title));
            mBindBtn.setText(getString(R.string.bind_btn_text));
            mBindNext.setVisibility(View.GONE);
            mBindBtn.setVisibility(View.VISIBLE);
            mCode.setText("");
            countDownTimer.cancel();
            countDownTimer.onFinish();

        }
    }
}
