/*
 * Runs the account login screen: password login with typed or saved accounts, an optional GT3
 * slider captcha, WeChat, QQ and one-tap phone logins, and an extra verification dialog the
 * presenter can ask for. onCreateView binds the views with ButterKnife. initViews builds the
 * LoginPresenterImpl around accountList and wires the controls. initEvents adds the account list,
 * password-eye and keyboard listeners. The presenter answers through the LoginView methods, which
 * close the loading dialog and then finish the activity, open the bind screen or show an error.
 * The config JSON from ApiConfig decides which login options and whether the captcha are shown.
 */
package com.quanovio.app.lg4e.ui.fragment.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.geetest.sdk.GT3GeetestButton;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.quanovio.app.ActivityRouter;
import com.quanovio.app.ApiSettingActivity;
import com.quanovio.app.base.activity.ContentActivity;
import com.quanovio.app.base.fragment.mall.model.BaseEntity;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.ui.fragment.bind.NewBindFragment;
import com.quanovio.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.quanovio.app.lg4e.ui.fragment.phone4login.PhoneFragment;
import com.quanovio.app.lg4e.ui.fragment.register.RegisterFragment;
import com.quanovio.app.my.agreement.AgreementWeb;
import com.quanovio.app.pojo.PhoneAuthInfo;
import com.quanovio.app.pojo.XsyConfigBean;
import com.zalralia.app.R;

import app.core.AppContext;
import app.core.RxEventBus;
import app.login.presenter.LoginFragmentCallback;
import app.login.presenter.LoginPresenter;
import app.login.presenter.LoginPresenterImpl;
import app.login.presenter.LoginSuccessCallback;
import app.login.presenter.LoginView;
import app.account.adapter.AccountAdapter;
import app.login.auth.AuthPageConfig;
import app.common.compat.StatusBarUtils;
import app.mall.api.UserRepository;
import app.common.net.callback.ErrorObserver;
import app.base.fragment.BaseFragment;
import app.login.callback.JsonLoginCallback;
import app.login.qq.QqLogin;
import app.login.wechat.WeChatLogin;
import app.common.model.notice.StatusCode;
import app.util.ApiConfig;
import app.util.DensityUtil;
import app.util.LocaleUtils;
import app.util.LogUtil;
import app.util.Launcher;
import lib.shop.app.common.toast.ToastUtils;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.VerifyCodeDialog;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseFragment is typed by LoginPresenter, and this class is the LoginView, so the presenter
 * answers through the overridden view methods below.
 */
public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.weichat_login_name)
    public EditText mWeichatLoginName;
    @BindView(R.id.weichat_login_name_delete)
    public Button mWeichatLoginNameDelete;
    @BindView(R.id.weichat_login_name_more)
    public Button mWeichatLoginNameMore;
    @BindView(R.id.weichat_list_account)
    public ListView mWeichatListAccount;
    @BindView(R.id.weichat_login_pwd)
    public EditText mWeichatLoginPwd;
    @BindView(R.id.weichat_login_pwd_eye)
    public ImageView mWeichatLoginPwdEye;
    @BindView(R.id.weichat_login_oauth)
    public View mWeichatLoginOauth;
    @BindView(R.id.qq_login_oauth)
    public View mQqLoginOauth;
    @BindView(R.id.weichat_login_phone)
    public TextView mWeichatLoginPhone;
    @BindView(R.id.weichat_login_find_pwd)
    public TextView mWeichatLoginFindPwd;
    @BindView(R.id.weichat_login)
    public Button mWeichatLogin;
    @BindView(R.id.ivLine)
    public View ivLine;

    public LoadingDialog loadingDialog;
    public QqLogin oauthHelper;
    public CompositeDisposable disposables;

    public UserRepository loginApi = new UserRepository();
    public Gson gson = new Gson();
    /**
     * Tracks whether the password field shows plain text; the eye button flips it after switching
     * the transformation method.
     */
    public boolean pwdVisible = false;
    /**
     * Fills the password field for a saved account that still has an access token; the password
     * watcher treats any other non-empty text as a new password and clears that token.
     */
    public String placeholderPwd = "asdFgh";

    @BindView(R.id.goto_regist)
    public View gotoRegist;

    public LoginPresenter presenter;
    public AccountAdapter accountAdapter;
    public List<Account> accountList;
    /**
     * Kept so onDestroy can remove from the decor view's tree observer the same listener that
     * bindInputListeners added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Account picked from the list or preselected by refreshAccounts; login reuses its token only
     * when its loginUser equals the typed name and the token is non-empty.
     */
    public Account selectedAccount;
    /**
     * Name text captured before each edit, so afterTextChanged can spot a real change and clear
     * the password.
     */
    public String lastLoginName;

    @BindView(R.id.change_lang)
    public TextView changeLang;

    @BindView(R.id.onephone_login_oauth)
    public TextView onephoneLoginOauth;
    @BindView(R.id.tiktok_login_oauth)
    public TextView tiktokLoginOauth;
    @BindView(R.id.tripartite_login)
    public View tripartite_login;
    public Unbinder unbinder;
    /**
     * Set from the config by updateGeetestVisibility; while true the login click stops until all
     * three captcha values below are non-empty.
     */
    public boolean geetestRequired = false;
    @BindView(R.id.btn_geetest)
    public GT3GeetestButton geetestBtn;
    public GT3GeetestUtils geetestManager;
    /**
     * Challenge, validate and seccode come from a successful captcha result and go to
     * presenter.login; clearGeetestResult resets all three.
     */
    public String geetestChallenge;
    public String geetestValidate;
    public String geetestSeccode;
    //一键登录
    public PhoneNumberAuthHelper authHelper;
    /**
     * Built in initPhoneAuth and passed to both PhoneNumberAuthHelper.getInstance calls; it
     * detaches itself from authHelper after a token or a failure.
     */
    public TokenResultListener tokenListener;

    /**
     * Page setup for the one-tap auth screen, created after the auth info arrives and released in
     * onResume.
     */
    public AuthPageConfig loginTokenHelper;

    @BindView(R.id.app_xieyi)
    public TextView appXieyi;
    @BindView(R.id.yinsizhengce)
    public TextView yinsizhengce;
    /**
     * Replaced with the secret from the auth info response before initPhoneAuth hands it to the
     * SDK.
     */
    public String appSecret = "YOUR_AUTH_SDK_SECRET";
    @BindView(R.id.btTiaoShi)
    public View btTiaoShi;
    @BindView(R.id.btn_left)
    public ImageView btn_left;
    /**
     * Builds the launch intent through getEmptyIntent with this fragment's class name.
     */
    public static Intent getIntent(Context context) {
        return getEmptyIntent(context, LoginFragment.class.getName());
    }


    @Override
    public void initViews() {
        // Created here and disposed in onDestroyView.
        disposables = new CompositeDisposable();
        // Shows or hides the QQ, WeChat and one-tap buttons from the server config.
        applyLoginOptions();
        // The API settings shortcut is visible only while ApiConfig reports debug mode.
        btTiaoShi.setVisibility(ApiConfig.isDebug() ? View.VISIBLE : View.GONE);

        btTiaoShi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ApiSettingActivity.class));
            }
        });

        btTiaoShi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press hides the shortcut and turns debug mode off; returning false leaves
                // the event unconsumed.
                btTiaoShi.setVisibility(View.GONE);
                ApiConfig.setDebug(false);
                return false;
            }
        });

        btn_left.setOnClickListener(v -> {
            onBackPressed();
        });

        // One dialog serves every login path: showLoading2 shows it and onLoginFailed dismisses
        // it.
        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.login_loading));


        accountList = new ArrayList<>();
        //init presenter
        new LoginPresenterImpl(this, accountList);
        accountAdapter = new AccountAdapter(accountList, getContext(), presenter);
        mWeichatListAccount.setAdapter(accountAdapter);
        // Asks the presenter to fill accountList, which the adapter above renders.
        presenter.loadAccounts();

        gotoRegist.setOnClickListener(v -> targetFragment(RegisterFragment.class.getName()));
        mWeichatLoginPhone.setOnClickListener(v -> {
            navigateTo(ContentActivity.class, PhoneFragment.class.getName());
        });

        mWeichatLoginFindPwd.setOnClickListener(v -> {
            navigateTo(ContentActivity.class, RetrievePwdFragment.class.getName());
        });

        // Login click: checks the trimmed fields and, when required, the captcha, then either
        // checks the saved token or logs in with the password.
        mWeichatLogin.setOnClickListener(v -> {
            // The watchers test untrimmed text, so a name or password of only spaces enables the
            // button, but the login stops here with a toast.
            final String username = mWeichatLoginName.getText().toString().trim();
            final String pwd = mWeichatLoginPwd.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                ToastUtils.show(getString(R.string.register_user_name));
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.show(getString(R.string.retrieve_pwd));
                return;
            }

            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
                // Any empty captcha value blocks login, for example after a result whose parsing
                // failed once clearGeetestResult had run.
                if (geetestRequired && (TextUtils.isEmpty(geetestChallenge) || TextUtils.isEmpty(geetestSeccode) || TextUtils.isEmpty(geetestValidate))) {
                    showMsg("请安全验证通过后继续操作！");
                    return;
                }

                //选择的账号与输入的账号一致且已有token时，直接校验该账号
                if (selectedAccount != null && TextUtils.equals(username, selectedAccount.loginUser) && !TextUtils.isEmpty(selectedAccount.accessToken)) {
                    // Token path: the placeholder password is not sent; the saved account is
                    // checked instead.
                    presenter.checkAccount(selectedAccount);
                } else {
                    // Password path. The captcha values are passed even when the captcha is off,
                    // and then they may still be null.
                    presenter.login(username, pwd, geetestChallenge, geetestValidate, geetestSeccode);
                }
            } else {
                Toast.makeText(getActivity(), R.string.login_data_err, Toast.LENGTH_SHORT).show();
            }
        });

        // WeChat login reports back through a LoginFragmentCallback that wraps this fragment.
        mWeichatLoginOauth.setOnClickListener(v -> WeChatLogin.getInstance().login(new LoginFragmentCallback(LoginFragment.this)));
        mQqLoginOauth.setOnClickListener(v -> loginWithQq());
        // One-tap login first fetches its SDK secret from the server; see fetchPhoneAuthInfo.
        onephoneLoginOauth.setOnClickListener(v -> fetchPhoneAuthInfo());
        yinsizhengce.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AgreementWeb.class);
            // Only the type and title extras differ between the privacy link and the registration
            // agreement link.
            intent.putExtra("type", "private");
            intent.putExtra("title", getString(R.string.privacy_policy_end, getString(R.string.app_name)));
            startActivity(intent);
        });
        appXieyi.setText(getString(R.string.register_rules_end, getString(R.string.app_name)));
        appXieyi.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), AgreementWeb.class);
            intent.putExtra("type", "register");
            intent.putExtra("title", getString(R.string.register_rules_end, getString(R.string.app_name)));
            startActivity(intent);
        });

        mWeichatLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the password of a selected account drops its token unless the text is
                // still the placeholder or empty, so the next login uses the typed password.
                // Example: picking a tokened account fills asdFgh; typing one more letter gives
                // asdFghx, which clears accessToken.
                if (selectedAccount != null) {
                    if (!TextUtils.equals(placeholderPwd, s.toString().trim()) && !TextUtils.isEmpty(s.toString().trim())) {
                        selectedAccount.accessToken = "";
                    }
                }

                // The button is enabled only while both fields hold text; the name watcher in
                // bindInputListeners applies the same rule.
                if (!TextUtils.isEmpty(mWeichatLoginPwd.getText().toString()) && !TextUtils.isEmpty(mWeichatLoginName.getText().toString())) {
                    mWeichatLogin.setEnabled(true);
                    mWeichatLogin.setBackgroundResource(R.drawable.default_btn_bg);
                } else {
                    mWeichatLogin.setEnabled(false);
                    mWeichatLogin.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                }
            }
        });

        // The language dialog reports through a LoginSuccessCallback that wraps this fragment.
        changeLang.setOnClickListener(view -> LocaleUtils.showLanguageDialog(getActivity(), new LoginSuccessCallback(LoginFragment.this)));
        // Starts disabled until the text watchers see both fields filled.
        mWeichatLogin.setEnabled(false);
        // The captcha is initialised even when the config turns it off; updateGeetestVisibility
        // only hides the button and lifts the requirement.
        initGeetest();
        updateGeetestVisibility();

    }

    /**
     * Creates a new QQ helper on each tap and keeps it in oauthHelper so onActivityResult can pass
     * it the returned data. Success shows the loading dialog and hands the JSON to the presenter;
     * an empty error message is ignored and cancel does nothing.
     */
    public void loginWithQq() {
        oauthHelper = QqLogin.create(this);
        if (oauthHelper != null) {
            oauthHelper.login(new JsonLoginCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    showLoading2();
                    presenter.loginWithQq(jsonObject);
                }

                @Override
                public void onError(String s) {
                    if (!TextUtils.isEmpty(s))
                        showError(s);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before the superclass call so the QQ helper sees the result; if no QQ login
        // was started, nothing is forwarded.
        if (oauthHelper != null)
            oauthHelper.handleResult(data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // On every API level except 22 the status bar is made transparent and the top bar is
        // padded down by the status bar height.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils.setTransparentStatusBar(mActivity);
            View topbar = view.findViewById(R.id.weichat_login_topbar);
            topbar.setPadding(0, StatusBarUtils.getStatusBarHeight((Context) mActivity), 0, 0);
        }

        // Bindings have to exist before initViews or initEvents touch the fields; the Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog so it does not outlive the fragment.
        onLoginFailed();
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Removes the keyboard listener added in bindInputListeners; API levels below 16 have
            // only the older removeGlobalOnLayoutListener name.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the subscriptions held in disposables when the view goes away.
        if (disposables != null) disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWeichatLoginName != null) {
            // Puts the cursor after the prefilled name.
            mWeichatLoginName.setSelection(mWeichatLoginName.getText().length());
        }

        if (loginTokenHelper != null) {
            // Releases the one-tap auth page setup whenever the screen resumes.
            loginTokenHelper.release();
        }
    }

    public final void updateGeetestVisibility() {
        // Parses the config JSON on each call; a value of 1 turns the captcha on and any other
        // value turns it off.
        XsyConfigBean configBean = gson.fromJson(ApiConfig.getConfigJson(), XsyConfigBean.class);
        if (configBean.getIs_enable_mmverify() == 1) {
            geetestBtn.setVisibility(View.VISIBLE);
            geetestRequired = true;
        } else {
            geetestBtn.setVisibility(View.GONE);
            geetestRequired = false;
        }
    }

    public final void applyLoginOptions() {
        // Each option is shown only when its flag is exactly 1.
        XsyConfigBean bean = gson.fromJson(ApiConfig.getConfigJson(), XsyConfigBean.class);
        if (bean.getApp_login_qq() == 1) {
            mQqLoginOauth.setVisibility(View.VISIBLE);
        } else {
            mQqLoginOauth.setVisibility(View.GONE);
        }
        if (bean.getApp_login_wx() == 1) {
            mWeichatLoginOauth.setVisibility(View.VISIBLE);
        } else {
            mWeichatLoginOauth.setVisibility(View.GONE);
        }
        if (bean.getPhone_number() == 1) {
            onephoneLoginOauth.setVisibility(View.VISIBLE);
        } else {
            onephoneLoginOauth.setVisibility(View.GONE);
        }
        //三种第三方登录都关闭时隐藏整块区域
        if (bean.getApp_login_qq() == 0 && bean.getApp_login_wx() == 0 && bean.getPhone_number() == 0) {
            // The whole third-party block and its divider hide only when all three flags are 0. A
            // flag with another value, such as 2, hides its own button but keeps the block
            // visible.
            tripartite_login.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
        } else {
            tripartite_login.setVisibility(View.VISIBLE);
            ivLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hindeLoading() {
        onLoginFailed();
    }

    @Override
    public void succeed(Object result) {
        // Status codes 1 and 3 close the hosting activity; other codes and other result types are
        // ignored.
        if (result instanceof StatusCode) {
            StatusCode status = (StatusCode) result;
            if (status.code == 3) {
                getActivity().finish();
            }
            if (status.code == 1) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        // Here onLoginFailed only dismisses the dialog before the screen is left.
        onLoginFailed();
        // Posts StatusCode 1 on the event bus, then opens the main activity and finishes this one.
        RxEventBus.getInstance().post(new StatusCode(1));
        startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        getActivity().finish();

        // Closes the one-tap auth page if it is open.
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }

    @Override
    public void onLoginFailed() {
        // Serves as the general dismiss helper: every path that ends loading calls it, whether or
        // not the login succeeded.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading2() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void showWeakPwdTip() {
        showMsg("密码等级太低，请修改密码");
        onLoginFailed();
        RxEventBus.getInstance().post(new StatusCode(1));
        Intent intent = ActivityRouter.getMainActivityIntent(mActivity);
        intent.putExtra("weakPwd", "weakPwd");
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void refreshAccounts() {
        // The dropdown button shows only with two or more accounts, since the first account is
        // filled in below anyway.
        boolean visible = accountAdapter.getCount() > 1;
        mWeichatLoginNameMore.setVisibility(visible ? View.VISIBLE : View.GONE);

        accountAdapter.notifyDataSetChanged();

        // Preselects the first account. The name is set before the password because the name
        // watcher clears the password whenever the name changes.
        if (accountAdapter.getCount() > 0) {
            selectedAccount = accountList.get(0);
            String loginUser = selectedAccount.loginUser;
            mWeichatLoginName.setText(loginUser);
            // Only tokened accounts get the placeholder; otherwise the password field stays as the
            // name watcher left it.
            if (!TextUtils.isEmpty(selectedAccount.accessToken)) {
                mWeichatLoginPwd.setText(placeholderPwd);
            }
        }

        hideAccountList();
    }

    @Override
    public void showMessageRes(int msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void openBindView(Parcelable data) {
        // Dismisses loading, then opens the bind fragment with the data the presenter supplied.
        onLoginFailed();
        targetFragment4P(NewBindFragment.class.getName(), data);
    }

    @Override
    public void openAccountLogin(Account account) {
        // Ignores null accounts and accounts without a token; otherwise shows loading and lets the
        // presenter check the token.
        if (account != null && !TextUtils.isEmpty(account.accessToken)) {
            showLoading2();
            presenter.checkAccount(account);
        }
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        // The only place presenter is assigned; initViews relies on the presenter constructor
        // calling it.
        this.presenter = presenter;
    }

    @Override
    public void showError(String msg) {
        // Errors end the loading state before the toast.
        onLoginFailed();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public final void navigateTo(Class<?> clazz, String tag) {
        targetFragment(tag);
    }

    @Override
    public void showVerifyDialog(String username, String password, boolean pwd, boolean code, boolean emailCheck, String email, String phone, String countryNum) {
        String p = "";
        if (!TextUtils.isEmpty(phone)) {
            // Masks characters 4 to 7 of phones longer than 7 characters: 12345678901 becomes
            // 123****8901. Shorter or empty numbers leave p empty.
            if (phone.length() > 7) {
                p = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            }
        }

        // Without a country code +86 is used, so the label reads +86/123****8901, or just +86/
        // when nothing was masked.
        if (TextUtils.isEmpty(countryNum)) countryNum = "+86";

        p = countryNum + "/" + p;

        VerifyCodeDialog dialog = new VerifyCodeDialog(getContext(), getString(R.string.app_login_check_title), p, email);
        dialog.showDialog();

        // Email layouts stay hidden unless emailCheck is set; with no known email the email field
        // is made focusable so one can be typed.
        if (!emailCheck) {
            dialog.hideEmailLayouts();
        } else {
            if (TextUtils.isEmpty(email)) {
                dialog.setEmailFocusable(true);
            }
        }

        if (pwd) {
            dialog.showPwdLayout();
            dialog.setPayTitle("谷歌验证码：");
            dialog.setPwdHint(getString(R.string.app_string_48));
            dialog.setPwdInputType(1);
        } else {
            dialog.hidePwdLayout();
        }

        if (!code) {
            dialog.hidePhoneLayouts();
        } else {
            // With SMS verification but no stored phone, the phone field is made focusable for
            // input.
            if (TextUtils.isEmpty(phone)) {
                dialog.setPhoneFocusable(true);
            }
        }

        dialog.setOnBtnClickListener(new VerifyCodeDialog.Listener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                String c = dialog.getCode();
                String ec = dialog.getEmailCode();
                String p = dialog.getPwd();
                // && binds tighter than ||, so each enabled field must be non-empty; fields of
                // hidden layouts are not checked.
                if (code && TextUtils.isEmpty(c) || emailCheck && TextUtils.isEmpty(ec) || pwd && TextUtils.isEmpty(p)) {
                    showMsg(R.string.data_check_error);
                    return;
                }

                dialog.dismiss();
                // The dialog closes before the presenter call; username and password are the
                // values the presenter passed in.
                presenter.register(username, password, c, ec, p);
            }

            @Override
            public void onGetSmsCode() {
                // SMS and email code requests use the phone and email given to this method, not
                // text typed into the dialog.
                presenter.requestSmsCode(phone);
            }

            @Override
            public void onGetEmailCode() {
                presenter.requestLoginCode(email);
            }
        });
    }

    //计算并保存软键盘高度
    public final int computeKeyboardHeight() {
        // Measures the keyboard as real screen height minus the bottom of the visible frame.
        // Example: a 2400 px screen with the frame ending at 1500 stores 900 under keyBoardHeight;
        // a zero or negative difference is returned but not stored.
        Rect visibleBounds = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleBounds);
        int heightDiff = getRealScreenHeight(mActivity) - visibleBounds.bottom;
        int deviceType = Build.VERSION.SDK_INT;
        if (heightDiff > 0) {
            Launcher.edit(getActivity())
                    .putInt("keyBoardHeight", heightDiff)
                    .apply();
        }
        return heightDiff;
    }

    public final void hideAccountList() {
        // Hiding also resets the dropdown icon to the open drawable; nothing happens when the list
        // is already hidden.
        if (mWeichatListAccount.getVisibility() == View.VISIBLE) {
            mWeichatListAccount.setVisibility(View.GONE);
            mWeichatLoginNameMore.setBackgroundResource(R.drawable.wx_account_open);
        }
    }

    @Override
    public void initEvents() {
        // The more button toggles the saved-account list.
        mWeichatLoginNameMore.setOnClickListener(v -> { toggleAccountList(); });

        mWeichatListAccount.setOnItemClickListener((parent, view, position, id) -> {
            // The picked account becomes selectedAccount. Setting the name fires the name watcher,
            // which may clear the password before the placeholder is written.
            selectedAccount = (Account) accountAdapter.getItem(position);
            String loginUser = selectedAccount.loginUser;
            mWeichatLoginName.setText(loginUser);
            // An account with a token logs in with it: the placeholder stands in the password field.
            if (!TextUtils.isEmpty(selectedAccount.accessToken)) {
                mWeichatLoginPwd.setText(placeholderPwd);
            }
            hideAccountList();
        });

        //密码是否可见
        mWeichatLoginPwdEye.setOnClickListener(v -> {
            // Switches between plain and masked text. The placeholder is cleared on either switch
            // so it is never shown; this empties the field and disables login, but the token stays
            // because the password watcher ignores empty text.
            if (!pwdVisible) {
                mWeichatLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mWeichatLoginPwdEye.setImageResource(R.drawable.pwd_eye_open);
            } else {
                mWeichatLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mWeichatLoginPwdEye.setImageResource(R.drawable.pwd_eye_close);
            }
            pwdVisible = !pwdVisible;
            // Moves the cursor to the end after the switch.
            mWeichatLoginPwd.setSelection(mWeichatLoginPwd.getText().length());
            if (TextUtils.equals(placeholderPwd, mWeichatLoginPwd.getText().toString().trim())) {
                mWeichatLoginPwd.setText("");
            }
        });

        // Registers the keyboard listener and the name watcher after the list and eye handlers.
        bindInputListeners();
    }

    public final void initGeetest() {
        // Sets up the shared GT3 instance with debug off, no dismiss on outside touch, and
        // timeouts of 15000 and 10000 ms, then initialises it.
        geetestManager = GT3GeetestUtils.getInstance(getContext());
        geetestManager.setDebug(false);
        geetestManager.setTouchOutsideDismiss(false);
        geetestManager.setTimeout(15000);
        geetestManager.setWebviewTimeout(10000);
        geetestManager.init();

        // In the custom flow the captcha asks this listener for its first API data through
        // gt3Api1Ready and reports the slider result through gt3GetDialogResult(boolean, String).
        geetestManager.startCustomFlow("", "", null, new GT3Listener() {
            @Override
            public void gt3CloseDialog(int num) {
                Log.i("LoginFragment", "gt3CloseDialog-->num: " + num);
            }

            @Override
            public void gt3DialogReady() {
                // A newly shown dialog discards earlier captcha values, so old ones cannot pass
                // the login check.
                clearGeetestResult();
                Log.i("LoginFragment", "gt3DialogReady");
            }

            @Override
            public void gt3GetDialogResult(String result) {
                Log.i("LoginFragment", "gt3GetDialogResult-->" + result);
            }

            @Override
            public boolean gt3SetIsCustom() {
                Log.i("LoginFragment", "gt3SetIsCustom");
                // Returning true selects the custom flow, in which the app supplies the first API
                // data itself.
                return true;
            }

            @Override
            public Map<String, String> gt3CaptchaApi1() {
                Log.i("LoginFragment", "gt3CaptchaApi1");
                Map<String, String> data = new TreeMap<String, String>();
                // Only a timestamp is supplied as first API parameters.
                data.put("time", System.currentTimeMillis() + "");
                return data;
            }

            @Override
            public Map<String, String> gt3SecondResult() {
                Log.i("LoginFragment", "gt3SecondResult");
                Map<String, String> data = new TreeMap<String, String>();
                data.put("test", "test");
                return data;
            }

            @Override
            public void gt3DialogSuccessResult(String result) {
                Log.i("LoginFragment", "gt3DialogSuccessResult-->" + result);

                // A status of success finishes the dialog, another status or an empty result
                // closes it, and unparsable JSON does neither; setVerified(true) runs in all three
                // cases.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject res_json = new JSONObject(result);
                        String status = res_json.getString("status");
                        if ("success".equals(status)) {
                            geetestManager.finishSuccess();
                        } else {
                            geetestManager.close();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    geetestManager.close();
                }

                GT3GeetestUtils.setVerified(true);
            }

            @Override
            public void gt3FirstResult(JSONObject firstResult) {
                Log.i("LoginFragment", "gt3FirstResult-->" + firstResult);
            }

            @Override
            public void gt3GetDialogResult(boolean status, String result) {
                Log.i("LoginFragment", "gt3GetDialogResult-->status: " + status + "result: " + result);
                // Clears first, so a failed or partly parsed result blocks login: a result without
                // geetest_validate leaves the challenge set but validate empty.
                clearGeetestResult();
                if (status) {

                    try {
                        JSONObject res = new JSONObject(result);
                        geetestChallenge = res.getString("geetest_challenge");
                        geetestValidate = res.getString("geetest_validate");
                        geetestSeccode = res.getString("geetest_seccode");

                        geetestManager.finishSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    geetestManager.close();
                }
            }

            @Override
            public void gt3DialogOnError(String error) {
                Log.i("LoginFragment", "gt3DialogOnError-->" + error);
            }

            @Override
            public void gt3Api1Ready(boolean finish) {
                // Once the SDK is ready for first API data, loadCaptchaApi1 fetches it through the
                // presenter.
                if (finish) {
                    loadCaptchaApi1();
                }
            }
        });
    }

    public final void loadCaptchaApi1() {
        // The object from the presenter's callback becomes the captcha's first API JSON; a null
        // object leaves the captcha without it.
        presenter.fetchUserInfo(object -> {
            if (object != null) {
                Log.d("LoginFragment", "api1 Data =" + object.toString());
                geetestManager.setApi1Json(object);
            }
        });
    }

    public final void clearGeetestResult() {
        geetestChallenge = "";
        geetestValidate = "";
        geetestSeccode = "";
    }

    public final void toggleAccountList() {
        // Opening the list switches the icon to the close drawable; closing goes through
        // hideAccountList.
        if (mWeichatListAccount.getVisibility() == View.VISIBLE) {
            hideAccountList();
        } else {
            mWeichatLoginNameMore.setBackgroundResource(R.drawable.wx_account_close);
            mWeichatListAccount.setVisibility(View.VISIBLE);
        }
    }

    public final void bindInputListeners() {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Treats the keyboard as shown when the hidden part is more than a third of the
                // real screen. Example: a 2400 px screen with a 1400 px visible frame gives 1000 >
                // 800, so the height is measured if the name field has focus.
                Rect bounds = new Rect();
                getActivity().getWindow().getDecorView()
                        .getWindowVisibleDisplayFrame(bounds);
                int screenHeight = DensityUtil.getScreenRealHeight(getActivity());
                int heightDifference = screenHeight
                        - (bounds.bottom - bounds.top);
                boolean visible = heightDifference > screenHeight / 3;
                if (visible && mWeichatLoginName.isFocused()) {
                    computeKeyboardHeight();
                }
            }
        };

        getActivity().getWindow().getDecorView()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);

        mWeichatLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the name before the edit so afterTextChanged can compare.
                lastLoginName = mWeichatLoginName.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentName = mWeichatLoginName.getText().toString().trim();
                // A changed name clears the password, which also removes the placeholder of an
                // account picked earlier; the list closes on any edit.
                if (lastLoginName != null && !lastLoginName.equals(currentName)) {
                    mWeichatLoginPwd.setText("");
                }
                hideAccountList();
                if (!TextUtils.isEmpty(mWeichatLoginPwd.getText().toString()) && !TextUtils.isEmpty(mWeichatLoginName.getText().toString())) {
                    mWeichatLogin.setEnabled(true);
                    mWeichatLogin.setBackgroundResource(R.drawable.default_btn_bg);
                } else {
                    mWeichatLogin.setEnabled(false);
                    mWeichatLogin.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                }
            }
        });
    }

    //一键登录的密钥配置
    public final void fetchPhoneAuthInfo() {
        // The auth info request is sent with no parameters.
        Map<String, Object> parameters = new TreeMap<>();
        loginApi.getAuthInfo(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(mActivity) {
                    @Override
                    public void handleNext(BaseEntity result) {
                        // Only status 1 continues; the data object is turned back into a string
                        // and parsed into PhoneAuthInfo.
                        if (result.getStatus() == 1) {
                            String jsonResponseInfos = result.getData().toString();
                            PhoneAuthInfo phoneAuthInfo = new Gson().fromJson(jsonResponseInfos, PhoneAuthInfo.class);
                            appSecret = phoneAuthInfo.getApp_android_secret();

                            // Order matters: initPhoneAuth creates authHelper and tokenListener,
                            // AuthPageConfig.create takes that authHelper, and startOnePhoneAuth
                            // needs both.
                            initPhoneAuth(appSecret);
                            loginTokenHelper = AuthPageConfig.create(mActivity, authHelper);
                            startOnePhoneAuth();
                        }
                    }
                });
    }

    //用一键登录取得的token登录
    public void loginWithToken(String accessToken) {
        // Trades the one-tap token for an account. On status 1 the account is parsed, its account
        // field is copied into loginUser, it is stored in AppContext and then passed to
        // checkAccount like a saved-token login.
        Map<String, Object> map = new TreeMap<>();
        map.put("token", accessToken);
        loginApi.login(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(mActivity) {
                    @Override
                    public void handleNext(BaseEntity result) {
                        if (result.getStatus() == 1) {
                            String jsonResponseInfos = result.getData().toString();
                            Account account = gson.fromJson(jsonResponseInfos, Account.class);
                            account.setLoginUser(account.account);
                            AppContext.getInstance().setAccount(account);
                            LogUtil.logError("LoginFragment", account.toString());

                            presenter.checkAccount(account);
                        }
                    }
                });
    }

    // 一键登录SDK初始化
    public void initPhoneAuth(String appSecret) {
        // 登录回调监听
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Every token callback dismisses the loading dialog first.
                onLoginFailed();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 600001 is only logged; code 600000 carries the token, which starts
                    // loginWithToken and then detaches this listener.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        String accessToken = tokenRet.getToken();
                        loginWithToken(accessToken);
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                onLoginFailed();
                Log.e("LoginFragment", "获取token失败：" + s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Code 700000 shows a cancel toast; other codes show the SDK message. The
                    // listener is detached whatever the code, even after a parse error.
                    if ("700000".equals(tokenRet.getCode())) {
                        Toast.makeText(getActivity(), "一键登录取消", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), tokenRet.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                authHelper.setAuthListener(null);
            }
        };

        // Created here with the activity; startOnePhoneAuth gets the instance again with the
        // application context and the same listener.
        authHelper = PhoneNumberAuthHelper.getInstance(mActivity, tokenListener);
        authHelper.getReporter().setLoggerEnable(true);
        // appSecret here is the parameter from the auth info response, which shadows the field of
        // the same name.
        authHelper.setAuthSDKInfo(appSecret);
    }

    public final void startOnePhoneAuth() {
        authHelper = PhoneNumberAuthHelper.getInstance(AppContext.getContext(), tokenListener);
        loginTokenHelper.apply();
        // Requests the token with a 5000 ms timeout.
        startPhoneAuthLogin(5000);
    }

    public void startPhoneAuthLogin(int time) {
        // 唤起授权页
        authHelper.getLoginToken(mActivity, time);
        // showLoading is empty in this class, so no dialog appears while the auth page opens.
        showLoading();
    }

    // 屏幕实际高度
    public static int getRealScreenHeight(Activity activity) {
        // API 17 and later call getRealMetrics directly; earlier levels look it up by reflection
        // and use setToDefaults if that fails.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealMetrics(metrics);
        } else {
            try {
                Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class)
                        .invoke(defaultDisplay, metrics);
            } catch (Exception e) {
                metrics.setToDefaults();
            }
        }
        // Real metrics include the system bar areas that getMetrics leaves out.
        return metrics.heightPixels;
    }
}
