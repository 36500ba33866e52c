/*
 * Lists the callbacks a login screen offers LoginPresenterImpl. These are error and message
 * display, loading control and the login outcome. They also cover refreshing the account list,
 * opening the bind or account-login screens, the verification dialog and the weak password tip.
 */
package app.login.presenter;

import android.os.Parcelable;

import com.quanovio.app.lg4e.entity.Account;

import app.base.fragment.BaseView;

public interface LoginView extends BaseView<LoginPresenter> {
    void showError(String msg);

    void showMessageRes(int msgRes);

    void onLoginSuccess();

    void refreshAccounts();

    void openBindView(Parcelable data);

    void openAccountLogin(Account acccount);

    void showVerifyDialog(String name, String pwd, boolean google, boolean sms, boolean email, String emailKey,
                          String smsKey, String guid);

    void showWeakPwdTip();

    void onLoginFailed();

    void showLoading2();
}
