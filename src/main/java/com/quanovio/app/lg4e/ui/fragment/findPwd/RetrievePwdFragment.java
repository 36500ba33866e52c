/*
 * Runs a password-recovery screen with three tabs: phone plus SMS code, email plus emailed code,
 * and account name plus security questions. It passes what the user entered on to the
 * reset-password fragment. ButterKnife binds the views, and loadAccount pre-fills and locks fields
 * when an account is logged in. Text watchers turn the shared "next" button on or off according to
 * whether the edited tab's fields are empty. A click on "next" acts on whichever tab panel is
 * visible: the phone path goes through the presenter and its AccountView callbacks, the email path
 * navigates at once, and the question path makes two UserRepository requests in sequence. Two
 * 60-second CountDownTimers limit how often codes can be requested; they are reset on errors and
 * cancelled when the view is destroyed.
 */
package com.quanovio.app.lg4e.ui.fragment.findPwd;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.dialog.info.InfoDialog;
import com.quanovio.app.lg4e.ui.fragment.resetpwd.RestPwdFragment;
import com.quanovio.app.my.reset_paw.ResetLoginPwdMvvm;
import com.quanovio.app.pojo.QuestionBean;
import com.quanovio.app.pojo.QuestionResultBean;
import com.quanovio.app.utils.RxCaptcha;
import com.zalralia.app.R;

import app.core.AppContext;
import app.util.LogUtil;
import app.base.fragment.BaseFragment;
import app.mall.api.UserRepository;
import app.common.net.callback.ErrorObserver;
import app.common.compat.StatusBarUtils;
import app.common.model.notice.StatusCode;
import app.shared.core.account.common.PhoneUtils;
import app.retrievepwd.presenter.AccountPresenter;
import app.retrievepwd.presenter.AccountView;
import app.retrievepwd.presenter.RetrievePwdPresenter;
import lib.shop.app.common.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements AccountView so the presenter can call back into navigateNext, onPasswordReset,
 * succeed and showErrorMessage; mPresenter itself is inherited from BaseFragment.
 */
public class RetrievePwdFragment extends BaseFragment<AccountPresenter> implements AccountView {

    @BindView(R.id.email_find)
    public TextView emailFind;
    @BindView(R.id.mibao_find)
    public TextView mibaoFind;
    @BindView(R.id.daan1)
    public EditText daan1;
    @BindView(R.id.daan2)
    public EditText daan2;
    @BindView(R.id.daan3)
    public EditText daan3;

    @BindView(R.id.retrieve4code_email)
    public ImageView retrieve4codeEmail;
    @BindView(R.id.regist_back)
    public ImageView regist_back;
    @BindView(R.id.mibao_find_lin)
    public LinearLayout mibaoFindLin;
    @BindView(R.id.mibao_find_two)
    public LinearLayout mibaoFindTwo;
    @BindView(R.id.phone_find_lin)
    public LinearLayout phoneFindLin;
    @BindView(R.id.login_title_rel)
    public LinearLayout loginTitleRel;
    @BindView(R.id.email_find_lin)
    public LinearLayout emailFindLin;
    @BindView(R.id.retrieve_next)
    public Button mRetrieveNext;
    @BindView(R.id.retrieve_phone)
    public EditText mRetrievePhone;
    @BindView(R.id.retrieve_code)
    public EditText mRetrieveCode;
    @BindView(R.id.retrieve4code)
    public TextView mRetrieve4code;
    @BindView(R.id.retrieve_email)
    public EditText retrieveEmail;
    @BindView(R.id.retrieve_email_code)
    public EditText retrieveEmailCode;
    @BindView(R.id.retrieve_mibao)
    public EditText retrieveMibao;
    @BindView(R.id.email_retrieve4code)
    public TextView emailRetrieve4code;
    @BindView(R.id.ask1)
    public TextView ask1;
    @BindView(R.id.ask2)
    public TextView ask2;
    @BindView(R.id.ask3)
    public TextView ask3;
    @BindView(R.id.phone_find)
    public TextView phoneFind;

    @BindView(R.id.remark)
    public TextView remark;
    /**
     * Defaults to "1" and is replaced by a String argument in getBundleData. It is appended to
     * every payload sent to RestPwdFragment, and the value "3" (used by newResetIntent) makes
     * onPasswordReset open ResetLoginPwdMvvm instead.
     */
    public String pageType = "1";
    /**
     * Holds the logged-in account from AppContext, or null. When it is non-null the phone, email
     * and user-name fields are pre-filled, and the send-code calls pass an empty string instead of
     * the typed value.
     */
    public Account account;

    public UserRepository userApi = new UserRepository();
    /**
     * Stays null until loadSecurityQuestions gets a successful reply; the answer-submission step
     * reads entries 0 to 2 of this list.
     */
    public List<String> securityQuestions;
    public Gson gson = new Gson();

    @Override
    public void getBundleData(boolean isNewArguments) {
        super.getBundleData(isNewArguments);
        // Only a String parameter is accepted; any other or missing parameter leaves pageType at
        // its "1" default.
        if (mParamData instanceof String) {
            pageType = (String) mParamData;
        }
        if (!TextUtils.isEmpty(pageType)) {
            if (pageType.equals("1")) {
            } else if (pageType.equals("3")) {
            } else if (pageType.equals("2")) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retrieve_pwd, container, false);
        // On every SDK level except 22, the status bar is made transparent and the top bar is
        // padded down by the status-bar height so its content is not drawn under the bar.
        if (Build.VERSION.SDK_INT != 22) {
            StatusBarUtils.setTransparentStatusBar(mActivity);
            view.findViewById(R.id.weichat_login_topbar).setPadding(0, StatusBarUtils.getStatusBarHeight(mActivity), 0, 0);
        }
        // Binding assigns all @BindView fields; loadAccount, the listeners and the timers' view
        // updates depend on it having run.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        loadAccount();
        new RetrievePwdPresenter(this);
        regist_back.setOnClickListener(v -> {
            handleBack();
        });
        // Draws a 4-digit numeric captcha image into retrieve4codeEmail; tapping that image draws
        // a new one.
        setupCaptcha();
        retrieve4codeEmail.setOnClickListener(v -> {
            setupCaptcha();
        });
    }

    @Override
    public void initEvents() {
        // All three buttons start disabled; the text watchers, loadAccount, navigateNext and the
        // timers' onFinish are what turn them back on.
        mRetrieveNext.setEnabled(false);
        mRetrieve4code.setEnabled(false);
        emailRetrieve4code.setEnabled(false);

        mRetrieve4code.setOnClickListener(v -> {
            String phone = mRetrievePhone.getText().toString();

            if (TextUtils.isEmpty(phone)) {
                showMsg(R.string.login_by_code_err);
            } else if (!Pattern.compile("^1[0-9]{10}$").matcher(phone).matches()) {
                showMsg(R.string.phone_pattern_err);
            } else {
                // The code is only requested after the user confirms a dialog showing the target
                // phone number.
                InfoDialog dialog = new InfoDialog();
                Bundle args = InfoDialog.newArgs(getString(R.string.code_tip), phone);
                dialog.setArguments(args);
                dialog.setOnConfirmListener(() -> {
                    if (account == null) {
                        mPresenter.sendSmsCode(phone, 0);//发送验证码
                    } else {
                        mPresenter.sendSmsCode("", 0);//发送验证码
                    }
                    // Starts the 60-second countdown and disables the button, so no new request is
                    // possible until smsTimer.onFinish runs, either naturally or through
                    // showErrorMessage.
                    smsTimer.start();
                    mRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                    mRetrieve4code.setEnabled(false);
                });
                dialog.showDialog(getChildFragmentManager(), dialog.getTag());
            }
        });

        /**
         * 获取邮箱验证码
         */
        emailRetrieve4code.setOnClickListener(v -> {
            String strEmail = retrieveEmail.getText().toString();
            // Only emptiness is checked here; the email watcher already keeps this button disabled
            // unless the address matches its pattern, except when loadAccount enabled it for a
            // stored email.
            if (TextUtils.isEmpty(strEmail)) {
                showMsg(R.string.app_string_391);
                return;
            }
            InfoDialog dialog = new InfoDialog();
            Bundle args = InfoDialog.newArgs(getString(R.string.code_tip), strEmail);
            dialog.setArguments(args);
            dialog.setOnConfirmListener(() -> {
                if (account == null) {
                    mPresenter.verifyCode(strEmail, 0);//发送验证码
                } else {
                    mPresenter.verifyCode("", 0);//发送验证码
                }
                // Same throttling as the SMS path, using the separate emailTimer and button.
                emailTimer.start();
                emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                emailRetrieve4code.setEnabled(false);
            });
            dialog.showDialog(getChildFragmentManager(), dialog.getTag());
        });

        // Exactly one panel is expected to be visible, since switchTab hides all four and shows
        // one; the order of checks decides which tab a click acts on.
        mRetrieveNext.setOnClickListener(v -> {
            if (phoneFindLin.getVisibility() == View.VISIBLE) {
                submitPhoneRetrieve();
            } else if (emailFindLin.getVisibility() == View.VISIBLE) {
                submitEmailRetrieve();
            } else if (mibaoFindLin.getVisibility() == View.VISIBLE) {
                // On the first question step, "next" only fetches the questions; answering happens
                // once mibaoFindTwo is visible.
                loadSecurityQuestions();
            } else if (mibaoFindTwo.getVisibility() == View.VISIBLE) {
                String tf1 = daan1.getText().toString();
                String tf2 = daan2.getText().toString();
                String tf3 = daan3.getText().toString();
                // The three answers are checked in order, and the first empty one stops the
                // submission with a toast naming that question.
                if (TextUtils.isEmpty(tf1)) {
                    ToastUtils.show("请输入问题1的答案");
                    return;
                }
                if (TextUtils.isEmpty(tf2)) {
                    ToastUtils.show("请输入问题2的答案");
                    return;
                }
                if (TextUtils.isEmpty(tf3)) {
                    ToastUtils.show("请输入问题3的答案");
                    return;
                }
                // Pairs each answer with the question text at the same index; the answers panel is
                // only shown after loadSecurityQuestions found more than two questions, so indexes
                // 0 to 2 exist on this path.
                List<QuestionBean> arrayList = new ArrayList<>();
                try {
                    QuestionBean bean1 = new QuestionBean(securityQuestions.get(0), tf1);
                    arrayList.add(bean1);
                    QuestionBean bean2 = new QuestionBean(securityQuestions.get(1), tf2);
                    arrayList.add(bean2);
                    QuestionBean bean3 = new QuestionBean(securityQuestions.get(2), tf3);
                    arrayList.add(bean3);
                } catch (Exception e) {
                }


                // The user name comes from the name field, which the questions were fetched for.
                submitSecurityAnswers(retrieveMibao.getText().toString(), arrayList);
            }
        });

        // Any edit disables the send-code button. In this class only loadAccount, navigateNext and
        // the SMS timer's onFinish enable it again.
        mRetrievePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                mRetrieve4code.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = mRetrievePhone.getText().toString().trim();

                // The registration check runs on every edit that leaves a valid mobile number in
                // the field, not just once.
                if (PhoneUtils.isMobile(phone)) {
                    mPresenter.checkMobileRegistered(phone);
                }

                // The next button needs both phone and code to be non-empty; the same rule is
                // repeated in the code field's watcher so that editing either field re-evaluates
                // it.
                if (TextUtils.isEmpty(mRetrievePhone.getText().toString()) || TextUtils.isEmpty(mRetrieveCode.getText().toString())) {
                    mRetrieveNext.setEnabled(false);
                    mRetrieveNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                } else {
                    mRetrieveNext.setEnabled(true);
                    mRetrieveNext.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        mRetrieveCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mRetrievePhone.getText().toString()) || TextUtils.isEmpty(mRetrieveCode.getText().toString())) {
                    mRetrieveNext.setEnabled(false);
                    mRetrieveNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                } else {
                    mRetrieveNext.setEnabled(true);
                    mRetrieveNext.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });

        // Each watcher sets mRetrieveNext only from its own tab's fields, so the button reflects
        // whichever watched field changed most recently.
        retrieveEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                emailRetrieve4code.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                emailRetrieve4code.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String emailAddress = retrieveEmail.getText().toString();
                Matcher matcher = Pattern.compile("^[A-Za-z0-9]+([-_.][A-Za-z0-9]+)*@([A-Za-z0-9]+[-.])+[A-Za-z0-9]{2,8}$").matcher(emailAddress + "");
                if (TextUtils.isEmpty(emailAddress) || !matcher.matches()) {
                    emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                    emailRetrieve4code.setEnabled(false);
                } else {
                    emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
                    emailRetrieve4code.setEnabled(true);
                }
                // Enabling next depends only on both email fields being non-empty, not on the
                // address pattern above.
                if (TextUtils.isEmpty(retrieveEmail.getText().toString()) || TextUtils.isEmpty(retrieveEmailCode.getText().toString())) {
                    mRetrieveNext.setEnabled(false);
                    mRetrieveNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                } else {
                    mRetrieveNext.setEnabled(true);
                    mRetrieveNext.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        retrieveEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(retrieveEmail.getText().toString()) || TextUtils.isEmpty(retrieveEmailCode.getText().toString())) {
                    mRetrieveNext.setEnabled(false);
                    mRetrieveNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                } else {
                    mRetrieveNext.setEnabled(true);
                    mRetrieveNext.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });

        // On the question tab, next is enabled as soon as the user name is non-empty, ignoring the
        // answer fields.
        retrieveMibao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(retrieveMibao.getText().toString())) {
                    mRetrieveNext.setEnabled(true);
                    mRetrieveNext.setBackgroundResource(R.drawable.default_btn_bg);
                } else {
                    mRetrieveNext.setEnabled(false);
                    mRetrieveNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                }
            }
        });
        mibaoFind.setOnClickListener(v -> {
            // Switching tabs clears every input, so entries never carry over between recovery
            // methods; the remark line then shows the hint for the chosen method.
            switchTab(mibaoFindLin, mibaoFind);
            remark.setText("请使用已在系统内认证的密保问题找回密码");
        });

        phoneFind.setOnClickListener(v -> {
            switchTab(phoneFindLin, phoneFind);

            remark.setText("请使用已在系统内认证的手机号找回密码");
        });

        emailFind.setOnClickListener(v -> {
            switchTab(emailFindLin, emailFind);
            remark.setText("请使用已在系统内认证的邮箱账号找回密码");
        });

    }

    public final void loadAccount() {
        // Called from initViews and again at the end of switchTab, to re-fill fields that
        // switchTab has just cleared.
        account = AppContext.getInstance().getAccount();
        if (null != account) {
            String phone = account.account;
            mRetrievePhone.setText(phone);
            mRetrievePhone.setEnabled(false);
            // This must come after setText: the phone watcher disables this button on every
            // change, so enabling it first would be undone.
            mRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
            mRetrieve4code.setEnabled(true);
            String email = account.email;
            LogUtil.logInfo("logN", account.toString());
            if (!TextUtils.isEmpty(email)) {
                retrieveEmail.setText(email);
                retrieveEmail.setEnabled(false);
                // This follows setText for the same reason; the email watcher's beforeTextChanged
                // and onTextChanged disable this button.
                emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
                emailRetrieve4code.setEnabled(true);
            }

            // The user name is filled even when null or empty, which the name-field watcher then
            // reflects in the next button.
            retrieveMibao.setText(account.userName);
        }
    }

    @Override
    public void navigateNext() {
        // An AccountView callback that re-enables the SMS send button after the phone watcher
        // disabled it.
        mRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
        mRetrieve4code.setEnabled(true);
    }

    /**
     * 邮箱修改密码
     */
    public final void submitEmailRetrieve() {
        // No server call happens here; the email and code go straight to RestPwdFragment.
        String strMsmCode = retrieveEmailCode.getText().toString();
        String strEmail = retrieveEmail.getText().toString();
        if (TextUtils.isEmpty(strEmail)) {
            ToastUtils.show(getString(R.string.app_string_585));
        } else if (TextUtils.isEmpty(strMsmCode)) {
            ToastUtils.show(getString(R.string.register_code));
        } else {
            String sb = strEmail +
                    "," +
                    strMsmCode +
                    "," +
                    pageType + ",5";
            targetFragment4S(RestPwdFragment.class.getName(), sb);

        }
    }

    public final void loadSecurityQuestions() {
        // The typed name is sent under the key "account"; an empty name stops the request with a
        // toast.
        String name = retrieveMibao.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getString(R.string.register_user_name));
            return;
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("account", name);
        userApi.getPwdQuestion(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(mActivity) {
                    @Override
                    public void handleNext(BaseEntity model) {
                        // Panels are reset to the name step before the status is checked, so a
                        // failed or question-less reply leaves the user on that step.
                        mibaoFindLin.setVisibility(View.VISIBLE);
                        mibaoFindTwo.setVisibility(View.GONE);
                        if (model.getStatus() == 1) {
                            // The data is round-tripped through JSON so that whatever structure
                            // Gson produced for getData() is re-read as a List<String>.
                            securityQuestions = gson.fromJson(gson.toJson(model.getData()), new TypeToken<List<String>>() {
                            }.getType());
                            // At least three questions are required. A list of two, for example,
                            // only shows a "no security questions set" toast and stays on the name
                            // step.
                            if (securityQuestions.size() > 2) {
                                mibaoFindLin.setVisibility(View.GONE);
                                mibaoFindTwo.setVisibility(View.VISIBLE);
                                ask1.setText("问题1：" + securityQuestions.get(0));
                                ask2.setText("问题2：" + securityQuestions.get(1));
                                ask3.setText("问题3：" + securityQuestions.get(2));
                                // The button label changes to confirm for the answer step;
                                // handleBack does not restore it.
                                mRetrieveNext.setText(getString(R.string.confirm));
                            } else {
                                ToastUtils.show("未设置密保问题");
                            }
                        } else {
                            ToastUtils.show(model.getInfo());
                        }
                    }
                });

    }

    /**
     * 提交密保校验数据
     */
    public final void submitSecurityAnswers(String name, List<QuestionBean> data) {
        // Sends the name under "username" and the answers as a JSON array of QuestionBean under
        // "question".
        Map<String, Object> params = new TreeMap<>();
        params.put("username", name);
        params.put("question", gson.toJson(data));
        userApi.checkPwdQuestion(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(getActivity()) {
                    @Override
                    public void handleNext(BaseEntity model) {
                        if (model.getStatus() == 1) {
                            // On status 1 the reply data carries a code, which replaces the
                            // verification code in the payload sent to RestPwdFragment.
                            QuestionResultBean resultBean = gson.fromJson(model.getData(), QuestionResultBean.class);
                            // Example payload: "someuser,<code>,1,6", where the final 6 marks the
                            // security-question route.
                            String sb = retrieveMibao.getText().toString() +
                                    "," +
                                    resultBean.getCode() +
                                    "," +
                                    pageType + ",6";
                            targetFragment4S(RestPwdFragment.class.getName(), sb);

                        } else {
                            ToastUtils.show(model.getInfo());
                        }
                    }
                });
    }

    /**
     * 手机修改密码
     */
    public final void submitPhoneRetrieve() {


        // Unlike the email path, navigation does not happen here; onPasswordReset later builds its
        // payload from these same fields.
        String strMsmCode = mRetrieveCode.getText().toString();
        String strPhone = mRetrievePhone.getText().toString();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtils.show(getString(R.string.register_phone));
        } else if (TextUtils.isEmpty(strMsmCode)) {
            ToastUtils.show(getString(R.string.register_code));
        } else {
            // Non-empty fields are not enough: the phone must pass PhoneUtils.isMobile and the
            // code must be exactly six characters, otherwise a phone error message is shown.
            if (isPhoneAndCodeValid()) {
                mPresenter.updatePassword(strPhone, strMsmCode);
            } else {
                showMsg(R.string.login_phone_err);
            }
        }
    }

    public final boolean isPhoneAndCodeValid() {
        // Combines the mobile-format check with the six-character code rule.
        return PhoneUtils.isMobile(mRetrievePhone.getText().toString()) && isCodeValid();
    }

    public final boolean isCodeValid() {
        String verifyCode = mRetrieveCode.getText().toString();
        // Only the length is checked: "12345" fails and "123456" passes, and a six-character
        // non-numeric string would pass too.
        return verifyCode != null && verifyCode.length() == 6;
    }

    @Override
    public void succeed(Object model) {
        // Only a StatusCode with code 2 closes the activity; any other model is ignored.
        if (model instanceof StatusCode) {
            StatusCode statusCode = (StatusCode) model;
            if (2 == statusCode.code) {
                mActivity.finish();
            }
        }
    }

    @Override
    public void onPasswordReset() {
        // Page type "3" opens ResetLoginPwdMvvm and passes the SMS code as "verifySms". Other
        // types send "phone,code,pageType" (for example "13800000000,123456,1") to
        // RestPwdFragment, without a route suffix.
        if (pageType.equals("3")) {
            Intent intent = new Intent(getContext(), ResetLoginPwdMvvm.class);
            intent.putExtra("verifySms", mRetrieveCode.getText().toString());
            startActivity(intent);
        } else {
            String sb = mRetrievePhone.getText().toString() +
                    "," +
                    mRetrieveCode.getText().toString() +
                    "," +
                    pageType;
            targetFragment4S(RestPwdFragment.class.getName(), sb);
        }
        // The host activity is finished on both branches, after the next screen has been started.
        mActivity.finish();
    }

    @Override
    public void showErrorMessage(String msg) {
        // Cancelling and then calling onFinish directly restores the send button at once so the
        // user can retry. Both timers are reset together, so an error on either path re-enables
        // both send buttons.
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer.onFinish();
        }
        if (emailTimer != null) {
            emailTimer.cancel();
            emailTimer.onFinish();
        }
        showMsg(msg);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * 处理 back 事件
     */
    public final void handleBack() {
        // On the answer step, Back returns to the name step and clears the answers; on any other
        // step it closes the activity.
        if (mibaoFindTwo.getVisibility() == View.VISIBLE) {
            mibaoFindTwo.setVisibility(View.GONE);
            daan1.setText("");
            daan2.setText("");
            daan3.setText("");
            mibaoFindLin.setVisibility(View.VISIBLE);
        } else {
            mActivity.finish();
        }
    }

    /**
     * Packages pageType as the String parameter that getBundleData later reads from mParamData.
     */
    public static Intent newIntent(Context context, String pageType) {
        return getStrIntent(context, pageType, RetrievePwdFragment.class.getName());
    }

    public static Intent newResetIntent(Context context) {
        // Opens this screen in page type "3", which makes onPasswordReset continue to
        // ResetLoginPwdMvvm.
        return getStrIntent(context, "3", RetrievePwdFragment.class.getName());
    }

    /**
     * 短信验证码倒计时，60s后可重新获取
     */
    public CountDownTimer smsTimer = new CountDownTimer(60000, 1000) {
        // Ticks every second for 60 seconds. The label shows whole seconds left: for example,
        // 45300 ms remaining shows as "45" followed by the time suffix.
        @Override
        public void onTick(long millisUntilFinished) {
            mRetrieve4code.setText((millisUntilFinished / 1000) + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // Runs at the end of the countdown and also when showErrorMessage calls it directly;
            // it restores the enabled state, colour and original label.
            mRetrieve4code.setEnabled(true);
            mRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
            mRetrieve4code.setText(R.string.register_sms);
        }
    };

    /**
     * 邮箱验证码倒计时，60s后可重新获取
     */
    public CountDownTimer emailTimer = new CountDownTimer(60000, 1000) {
        // Mirrors smsTimer for the email send button, with the same 60-second duration and
        // one-second tick.
        @Override
        public void onTick(long millisUntilFinished) {
            emailRetrieve4code.setText((millisUntilFinished / 1000) + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // The email button's label is reset to the same string resource as the SMS button.
            emailRetrieve4code.setEnabled(true);
            emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
            emailRetrieve4code.setText(R.string.register_sms);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from writing into views after the view hierarchy has been torn
        // down.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        if (emailTimer != null) {
            emailTimer.cancel();
        }
    }

    public final void switchTab(LinearLayout linearLayout, TextView textView) {
        // Clearing the fields fires their watchers, which update the next and send buttons to
        // match the now-empty inputs.
        retrieveMibao.setText("");
        retrieveEmail.setText("");
        retrieveEmailCode.setText("");

        mRetrieveCode.setText("");
        mRetrievePhone.setText("");
        if (null != account) {
            String phone = account.account;
            mRetrievePhone.setText(phone);
        }
        // All four panels are hidden, including the answer step, before only the chosen panel is
        // shown.
        mibaoFindLin.setVisibility(View.GONE);
        phoneFindLin.setVisibility(View.GONE);
        emailFindLin.setVisibility(View.GONE);
        mibaoFindTwo.setVisibility(View.GONE);

        daan1.setText("");
        daan2.setText("");
        daan3.setText("");

        linearLayout.setVisibility(View.VISIBLE);
        // Every tab label is reset to 17 sp and the default colour, then the selected tab is drawn
        // at 22 sp in the stronger text colour.
        phoneFind.setTextColor(getResources().getColor(R.color.default_text_two_color));
        emailFind.setTextColor(getResources().getColor(R.color.default_text_two_color));
        mibaoFind.setTextColor(getResources().getColor(R.color.default_text_two_color));
        phoneFind.setTextSize(17);
        emailFind.setTextSize(17);
        mibaoFind.setTextSize(17);
        textView.setTextSize(22);
        textView.setTextColor(getResources().getColor(R.color.default_text_color));

        // Re-applies the account's phone, email and user name, and their locked state, after the
        // clearing above.
        loadAccount();
    }

    public final void setupCaptcha() {
        // Draws a 4-digit numeric captcha of 200 by 70 pixels, with font size 60 and two noise
        // lines, into the image view.
        RxCaptcha.build()
                .backColor(16777215)
                .codeLength(4)
                .fontSize(60)
                .lineNumber(2)
                .size(200, 70)
                .type(RxCaptcha.TYPE.NUMBER)
                .into(retrieve4codeEmail);
    }
}
