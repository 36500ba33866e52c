/*
 * Drives the login screen by turning each view request into a repository call whose result comes
 * back through a BaseSubscriber that updates the LoginView. Every subscriber is added to one
 * CompositeDisposable. onDetach disposes them all and nulls the view, which is why most result
 * handlers check for a null view before touching it. The accounts list is shared with whoever
 * built the presenter: loadAccounts refills it in place and deleteAccount removes from it, each
 * then asking the view to refresh. checkAccount falls back to loginWithAccount, which clears the
 * token, saves the account locally and then reloads the list.
 */
package app.login.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.quanovio.app.im.exception.RemoteServerException;
import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.lg4e.pojo.LoginVerifyBean;
import com.zalralia.app.R;

import app.login.LoginDataRepository;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.crypto.PasswordEncoder;

import io.reactivex.disposables.CompositeDisposable;

import net.ellazo.RequestHelper;

import presenter.base.BaseSubscriber;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter {
    public LoginView view;
    public LoginDataRepository repository;
    public CompositeDisposable disposables;

    /**
     * Owned by the caller and changed in place, so a view holding the same list sees the changes
     * from loadAccounts and deleteAccount once refreshAccounts is called.
     */
    public List<Account> accounts;

    /**
     * Registers itself with the view at once, so the view has its presenter before any request is
     * made; the repository is a shared singleton instance.
     */
    public LoginPresenterImpl(LoginView view, List<Account> accounts) {
        this.view = view;
        view.setPresenter(this);
        this.accounts = accounts;
        repository = LoginDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    /**
     * Disposing cancels pending subscriptions; nulling the view afterwards is what the null-view
     * checks in the handlers rely on if a result still arrives.
     */
    @Override
    public void onDetach() {
        if (disposables != null) {
            disposables.dispose();
        }
        view = null;
    }

    /**
     * Checks connectivity first and, when offline, shows the network error without calling the
     * repository. A server error whose payload parses into a LoginVerifyBean with any check flag
     * equal to 1 opens the verify dialog with the typed name and password, so the login can be
     * retried with keys. Any other failure goes to the standard error display.
     */
    @Override
    public void login(String name, String pwd, String checkEmailKey, String smsKey, String googleKey) {
        if (!NetworkUtils.isNetworkConnected(view.getActivity())) {
            view.showMessageRes(R.string.net_error);
            return;
        }
        view.showLoading2();
        BaseSubscriber<Account> subscriber = new BaseSubscriber<Account>() {

            @Override
            public void onError(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hindeLoading();
                // The server error is looked for as the cause of e, not as e itself.
                Throwable cause = e.getCause();
                if (cause instanceof RemoteServerException) {
                    //服务端错误
                    RemoteServerException serverException = (RemoteServerException) cause;
                    if (serverException == null) {
                        super.showError(e);
                        return;
                    }
                    // Without a payload there is nothing to decide on, so the generic error is
                    // shown.
                    Object mData = serverException.mData;
                    if (mData == null) {
                        super.showError(e);
                        return;
                    }

                    try {
                        // The payload's runtime type is not fixed here, so it is round-tripped
                        // through JSON: serialised with the codec, then parsed as LoginVerifyBean.
                        String json = RequestHelper.JsonCodec.toJson(mData);
                        LoginVerifyBean bean = RequestHelper.JsonCodec.fromJson(json, LoginVerifyBean.class);

                        if (bean != null) {
                            int checkGoogle = bean.checkGoogle;
                            int checkSms = bean.checkSms;
                            int checkEmail = bean.checkEmail;
                            // Example: checkGoogle 0, checkSms 1, checkEmail 0 opens the dialog
                            // with only the sms flag true; all three at 0 shows the error instead.
                            if (checkGoogle == 1 || checkSms == 1 || checkEmail == 1) {
                                //需要验证的时候调用
                                view.showVerifyDialog(name, pwd, checkGoogle == 1, checkSms == 1, checkEmail == 1, bean.email, bean.mobile, bean.country_code);
                            } else {
                                //未设置验证
                                super.showError(e);
                            }
                        } else {
                            super.showError(e);
                        }
                    } catch (Exception parseDataFail) {
                        // A payload that does not fit the bean shape is treated like any other
                        // server error.
                        parseDataFail.printStackTrace();
                        super.showError(e);
                    }
                } else {
                    // 未知错误
                    super.showError(e);
                }

            }

            @Override
            public void handleData(Account data) {
                if (view == null) {
                    return;
                }
                view.hindeLoading();
                // Login counts as successful only if the returned account has a non-empty
                // innerAccount; is_weak_pwd equal to 1 shows the weak password tip instead of the
                // success callback.
                if (data != null && !TextUtils.isEmpty(data.innerAccount)) {
                    if (data.is_weak_pwd == 1) {
                        view.showWeakPwdTip();
                    } else {
                        view.onLoginSuccess();
                    }
                } else {
                    // An empty message is passed when the account is null or lacks innerAccount.
                    view.showError("");
                }
            }
        };
        // The subscriber is added to the disposables so a later onDetach can cancel it.
        repository.loginWithCredentials(name, pwd, checkEmailKey,smsKey, googleKey, subscriber);
        disposables.add(subscriber);
    }

    /**
     * Uses BaseSubscriber's view-and-tip constructor with the hold-on string, asks the
     * repository's verifyCode with type 0, and reports success through showMsg once the view is
     * still attached.
     */
    @Override
    public void requestSmsCode(String mobileOrEmail) {
        String loadingTip = view.getContext().getString(R.string.hold_on);

        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>(view, loadingTip) {
            @Override
            public void handleData(Boolean data) {
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.app_getcode_success);
            }
        };
        repository.verifyCode(mobileOrEmail, 0, subscriber);
        disposables.add(subscriber);
    }

    /**
     * Fetches config from the repository and hands the JSON to the callback; nothing is delivered
     * if the view has detached or the callback is null.
     */
    @Override
    public void fetchUserInfo(final JsonCallback callback) {
        BaseSubscriber<JSONObject> subscriber = new BaseSubscriber<JSONObject>() {
            @Override
            public void handleData(JSONObject data) {
                if (view == null) {
                    return;
                }
                if (callback != null) {
                    callback.onResult(data);
                }
            }
        };
        repository.fetchConfig(subscriber);
        disposables.add(subscriber);

    }

    /**
     * Replaces the shared list's contents rather than the reference, so every holder of that list
     * sees the new accounts. Errors are only logged, overriding the default error display.
     */
    @Override
    public void loadAccounts() {
        BaseSubscriber<List<Account>> subscriber = new BaseSubscriber<List<Account>>() {
            @Override
            public void handleData(List<Account> data) {
                if (view == null || accounts == null) {
                    return;
                }
                accounts.clear();
                accounts.addAll(data);
                LogUtil.logError("WXEntryPresenter", accounts.toString());
                view.refreshAccounts();
            }

            @Override
            public void showError(Throwable e) {
                LogUtil.logError("WXEntryPresenter", Log.getStackTraceString(e));
            }
        };
        repository.fetchAccounts(subscriber);
        disposables.add(subscriber);

    }

    /**
     * Sends type "qq" and the openid read from userInfo to repository.login. A returned status of
     * 0 fills the account with profile fields from userInfo and opens the bind view, status 1
     * opens account login, and any other status does nothing.
     */
    @Override
    public void loginWithQq(final JSONObject userInfo) {
        // A TreeMap keeps the request parameters sorted by key.
        Map<String, String> param = new TreeMap<>();
        if (userInfo == null) {
            return;
        }

        // If openid is absent, the JSONException is printed and openid stays null.
        String openid = null;
        try {
            openid = userInfo.getString("openid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        param.put("type", "qq");
        param.put("openid", openid);

        BaseSubscriber<Account> subscriber = new BaseSubscriber<Account>() {
            @Override
            public void handleData(Account data) {
                if (view == null) {
                    return;
                }
                if (data != null) {
                    data.type = "qq";
                    if (data.status == 0) {
                        String openid = null;
                        String nickname = "";
                        String figureurl = null;
                        String gender = null;
                        try {
                            openid = userInfo.getString("openid");
                            nickname = userInfo.getString("nickname");
                            gender = userInfo.getString("gender");

                            // Gender text equal to either of the two string resources is mapped to
                            // "0" or "1"; any other value is kept as received.
                            if (view.getContext().getString(R.string.app_string_49).equals(gender)) {
                                gender = "0";
                            }
                            if (view.getContext().getString(R.string.app_string_50).equals(gender)) {
                                gender = "1";
                            }

                            // A JSONException at any field stops the remaining reads. For example,
                            // if nickname is absent, nickname stays "" and gender and figureurl
                            // stay null.
                            figureurl = userInfo.getString("figureurl_qq_2");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        data.nickName = nickname;
                        data.ico = figureurl;
                        data.gender = gender;
                        data.openid = openid;
                        view.openBindView(data);
                    } else if (data.status == 1) {
                        view.openAccountLogin(data);
                    }
                }
            }

            // Shows the default error first, then tells the view the login failed.
            @Override
            public void showError(Throwable e) {
                super.showError(e);
                view.onLoginFailed();
            }
        };
        repository.login(param, subscriber);
        disposables.add(subscriber);

    }

    /**
     * Tries to refresh the saved account's access token. A non-empty token string means the login
     * is still valid. An empty string or an error falls back to loginWithAccount, which resaves
     * the account without its token and reloads the list.
     */
    @Override
    public void checkAccount(final Account account) {
        view.showLoading2();
        BaseSubscriber<String> subscriber = new BaseSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.showError(e);
                if (account != null) {
                    loginWithAccount(account);
                }
                view.hindeLoading();
            }

            @Override
            public void handleData(String data) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(data)) {
                    view.hindeLoading();
                    view.onLoginSuccess();
                } else {
                    view.hindeLoading();
                    if (account != null) {
                        loginWithAccount(account);
                    }
                }
            }
        };
        repository.refreshAccessToken(account, subscriber);
        disposables.add(subscriber);

    }

    /**
     * Writes to the account directly, so callers check it for null first. Clearing the token
     * before saving means the stored account no longer carries the old one. Once the save
     * succeeds, loadAccounts refreshes the shared list; save errors are ignored.
     */
    public final void loginWithAccount(final Account account) {
        account.accessToken = "";//清空旧的token
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {

            @Override
            public void showError(Throwable e) {
            }

            @Override
            public void handleData(Boolean data) {
                loadAccounts();
            }
        };
        repository.saveLocalAccount(account, subscriber);
        disposables.add(subscriber);
    }

    /**
     * Removes the account from the shared list only when the repository reports true, but
     * refreshes the view in either case.
     */
    @Override
    public void deleteAccount(final Account account) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void handleData(Boolean data) {
                if (view == null) {
                    return;
                }
                if (data) {
                    accounts.remove(account);
                }

                view.refreshAccounts();
            }
        };
        repository.deleteAccount(account, subscriber);
        disposables.add(subscriber);
    }

    /**
     * Sends type "weixin" and the code (as passed in by LoginFragmentCallback) to
     * repository.login. Status 0 opens the bind view and status 1 opens account login; unlike the
     * qq path, no profile fields are added.
     */
    @Override
    public void loginWithWeixin(String code) {
        Map<String, String> param = new TreeMap<>();
        param.put("type", "weixin");
        param.put("code", code);

        BaseSubscriber<Account> subscriber = new BaseSubscriber<Account>() {
            @Override
            public void handleData(Account data) {
                if (view == null) {
                    return;
                }
                data.type = "weixin";
                if (data.status == 0) {
                    view.openBindView(data);
                } else if (data.status == 1) {
                    view.openAccountLogin(data);
                }
            }

            @Override
            public void showError(Throwable e) {
                super.showError(e);
                view.onLoginFailed();
            }
        };
        repository.login(param, subscriber);
        disposables.add(subscriber);
    }


    /**
     * Checks connectivity, then builds a sorted parameter map with the name and the password
     * encoded by PasswordEncoder. The google, email and mobile values are only included when
     * non-empty. As in login, success requires a returned account with a non-empty innerAccount.
     */
    @Override
    public void register(String name, String pwd, String mobileNo, String email, String google) {
        if (!NetworkUtils.isNetworkConnected(view.getActivity())) {
            view.showMessageRes(R.string.net_error);
            return;
        }

        final String cryptoPwd = PasswordEncoder.encode(pwd);

        Map<String, String> param = new TreeMap<>();
        param.put("name", name);
        param.put("passwd", cryptoPwd);

        String guid = "";
        param.put("guid", guid);
        param.put("guid", guid);

        if (!TextUtils.isEmpty(google)) {
            param.put("google", google);
        }

        if (!TextUtils.isEmpty(email)) {
            param.put("email", email);
        }

        if (!TextUtils.isEmpty(mobileNo)) {
            param.put("mobile", mobileNo);
        }
        view.showLoading2();
        BaseSubscriber<Account> subscriber = new BaseSubscriber<Account>() {


            @Override
            public void onError(Throwable e) {
                super.showError(e);
                view.hindeLoading();
            }

            @Override
            public void handleData(Account data) {
                if (view == null) {
                    return;
                }
                view.hindeLoading();
                if (data == null || TextUtils.isEmpty(data.innerAccount)) {
                    view.showError("");
                } else {
                    view.onLoginSuccess();
                }
            }
        };
        repository.loginWithName(name, param, subscriber);
        disposables.add(subscriber);
    }

    /**
     * Calls the repository's checkCode with type 0, where requestSmsCode calls verifyCode, and
     * reports success through the same message; errors are left to BaseSubscriber.
     */
    @Override
    public void requestLoginCode(String mobileNo) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void handleData(Boolean data) {
                if (view == null) {
                    return;
                }
                view.showMsg(R.string.app_getcode_success);
            }
        };
        repository.checkCode(mobileNo, 0, subscriber);
        disposables.add(subscriber);
    }
}
