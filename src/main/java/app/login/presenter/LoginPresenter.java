/*
 * Declares the login-screen operations a view drives. These cover credential login and
 * registration, verification code requests, config fetching, and listing, checking and deleting
 * saved accounts. They also cover third-party logins, keyed by "qq" user info or by a "weixin"
 * code; LoginPresenterImpl implements them.
 */
package app.login.presenter;

import com.quanovio.app.lg4e.entity.Account;

import app.base.fragment.BasePresenter;

import org.json.JSONObject;

public interface LoginPresenter extends BasePresenter {
    void login(String name, String pwd, String code, String google, String type);

    void register(String name, String pwd, String mobile, String email, String google);

    void requestSmsCode(String mobileOrEmail);

    void fetchUserInfo(JsonCallback callback);

    void loadAccounts();

    void loginWithQq(JSONObject userInfo);

    void checkAccount(Account account);

    void deleteAccount(Account account);

    void loginWithWeixin(String code);

    void requestLoginCode(String mobileNo);

}
