/*
 * Drives the SMS login screen by passing each view request to the shared repository singleton and
 * turning the result into a view call. The constructor registers itself with the view, so it must
 * be given a live view. detach only clears the view reference.
 */
package app.login.presenter2;

import com.quanovio.app.lg4e.entity.Account;
import com.zalralia.app.R;

import presenter.base.BaseSubscriber;
import app.login.LoginDataRepository;

public class LoginPresenterImpl implements LoginPresenter {
    public LoginView view;
    public LoginDataRepository repository;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void sendSmsCode(String mobile) {
        repository.verifyCode(mobile, 0, new BaseSubscriber<Boolean>() {
            @Override
            public void handleData(Boolean sendOk) {
                // Only a true result is reported; a false one leaves the view silent.
                if (sendOk) {
                    view.showMsg(R.string.login_send_code_succeed);
                }
            }
        });
    }

    @Override
    public void loginBySms(String mobile, String code) {
        String mTips = view.getContext().getString(R.string.login_loading_tips);
        repository.loginWithPassword(mobile, code, new BaseSubscriber<Account>(view, mTips) {
            @Override
            public void handleData(Account account) {
                // Login counts as successful only when an account with a non-null innerAccount
                // comes back. Anything else, including a null account, shows the SMS error
                // message.
                if (account != null && account.innerAccount != null) {
                    view.onLoginSuccess();
                }
                else {
                    view.showMsg(R.string.login_sms_err);
                }
            }
        });
    }

    @Override
    public void checkMobile(String mobile) {
        repository.sendSmsCode(mobile, new BaseSubscriber<Boolean>() {
            @Override
            public void handleData(Boolean sendOk) {
                // A true result is treated as a registered number; false shows the not-registered
                // message.
                if (sendOk) {
                    view.onMobileRegistered();
                }
                else {
                    view.showMsg(R.string.mobile_not_reg);
                }
            }
        });
    }
}
