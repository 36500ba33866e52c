/*
 * Drives password recovery by passing each view request to the shared LoginDataRepository and
 * routing the BaseSubscriber result back to the AccountView. Every subscriber goes into one
 * CompositeDisposable, which onDetach disposes before nulling the view. The method names and the
 * repository calls they make differ. checkMobileRegistered calls sendSmsCode and verifyCode calls
 * checkCode. sendSmsCode calls verifyCode and updatePassword calls verifySmsCode.
 */
package app.retrievepwd.presenter;

import com.zalralia.app.R;

import app.login.LoginDataRepository;
import app.util.LogUtil;
import app.util.NetworkUtils;

import io.reactivex.disposables.CompositeDisposable;

import presenter.base.BaseSubscriber;

public class RetrievePwdPresenter implements AccountPresenter {
    public AccountView view;
    public LoginDataRepository repository;
    public CompositeDisposable disposables;


    public RetrievePwdPresenter(AccountView view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDetach() {
        if (disposables != null) {
            disposables.dispose();
        }
        view = null;
    }

    /**
     * Passes the verify type through unchanged and shows the code-sent message on success.
     */
    @Override
    public void sendSmsCode(String mobileOrEmail, int verifyType) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void handleData(Boolean data) {
                view.showMsg(R.string.login_send_code_succeed);
            }
        };
        repository.verifyCode(mobileOrEmail, verifyType, subscriber);
        disposables.add(subscriber);
    }

    /**
     * The view-and-tip subscriber constructor shows the set-password loading tip. The first
     * argument is used as the mobile or email and goes first to the repository. On success, the
     * result and that value are logged before onPasswordReset is called.
     */
    @Override
    public void resetPassword(final String mobileOrEmail, final String password, final String mobileCode,
                              String verifyType, String accoutname) {
        String loadingTip = view.getContext().getString(R.string.set_pwd_loading_tips);

        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>(view, loadingTip) {
            @Override
            public void handleData(Boolean data) {
                LogUtil.logError("RetrievePwdPresenter", data + "\t" + mobileOrEmail);

                view.onPasswordReset();
            }
        };
        repository.resetPassword(mobileOrEmail, password, mobileCode, verifyType, accoutname, subscriber);
        disposables.add(subscriber);
    }

    /**
     * Both an error and a false result show an empty error message, and true shows the code-sent
     * message; the default onError runs before the message.
     */
    @Override
    public void verifyCode(String mobile, int verifyType) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showErrorMessage("");
            }

            @Override
            public void handleData(Boolean data) {
                if (data)
                    view.showMsg(R.string.login_send_code_succeed);
                else
                    view.showErrorMessage("");
            }
        };
        repository.checkCode(mobile, verifyType, subscriber);
        disposables.add(subscriber);
    }

    /**
     * Stops with the network error when offline. A true result from the repository advances the
     * view, and false shows the not-registered message.
     */
    @Override
    public void checkMobileRegistered(final String mobileOrEmail) {
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            view.showMsg(R.string.net_error);
            return;
        }
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void handleData(Boolean data) {
                if (data)
                    view.navigateNext();
                else
                    view.showMsg(R.string.mobile_not_reg);
            }
        };
        repository.sendSmsCode(mobileOrEmail, subscriber);
        disposables.add(subscriber);
    }

    /**
     * Calls onPasswordReset whatever Boolean the repository returns.
     */
    @Override
    public void updatePassword(final String account, final String password) {
        BaseSubscriber<Boolean> subscriber = new BaseSubscriber<Boolean>() {
            @Override
            public void handleData(Boolean data) {
                view.onPasswordReset();
            }
        };
        repository.verifySmsCode(account, password, subscriber);
        disposables.add(subscriber);
    }
}
