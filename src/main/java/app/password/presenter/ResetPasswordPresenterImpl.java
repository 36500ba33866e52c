/*
 * Resets or changes a password through the shared repository and, on success, signs the user
 * straight in with the new password. resetPassword picks one of three repository calls from str.
 * Every subscriber it creates, plus the follow-up login subscriber, is added to one
 * CompositeDisposable, which detach disposes before dropping the view. The view's onResetSuccess
 * fires only after that follow-up login returns an account with a non-empty innerAccount.
 */
package app.password.presenter;

import android.text.TextUtils;

import com.quanovio.app.lg4e.entity.Account;
import com.zalralia.app.R;

import app.util.LogUtil;
import presenter.base.BaseSubscriber;
import app.login.LoginDataRepository;

import io.reactivex.disposables.CompositeDisposable;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {
    public ResetPasswordView view;
    public LoginDataRepository repository;
    /**
     * Collects every in-flight subscriber so that detach can cancel them all at once.
     */
    public CompositeDisposable disposables;

    public ResetPasswordPresenterImpl(ResetPasswordView view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
        }
        view = null;
    }

    @Override
    public void resetPassword(String account, String password, String phone, String code, String str) {
        // The tip is read from the view's context before any request starts, so the view must
        // still be attached when this is called.
        String mTips = view.getContext().getString(R.string.set_pwd_loading_tips);

        BaseSubscriber<Boolean> resetSubscriber;
        // "5" calls updateProfile, "6" calls changePassword, and any other value goes to
        // resetPassword along with str.
        if (str.equals("5")) {
            resetSubscriber = new BaseSubscriber<Boolean>(view, mTips) {
                @Override
                public void handleData(Boolean result) {
                    LogUtil.logError("RestPwdPresenter",result+"\t"+account);
                    if (result) {
                        loginAfterReset(account, password);
                    }
                }
            };
            repository.updateProfile(account, password, phone, code, resetSubscriber);
        }
        else if (str.equals("6")) {
            resetSubscriber = new BaseSubscriber<Boolean>(view, mTips) {
                @Override
                public void handleData(Boolean result) {
                    LogUtil.logError("RestPwdPresenter",result+"\t"+account);
                    // When code is "2", the screen is closed and a success message is shown
                    // whatever the result, and no login follows. For any other code, login follows
                    // only on a true result.
                    if (code.equals("2")) {
                        view.getActivity().finish();
                        view.showMsg(R.string.find_pay_pwd_success);
                    }
                    else if (result){
                        loginAfterReset(account, password);
                    }
                }
            };
            repository.changePassword(account, password, phone, code, resetSubscriber);
        }
        else {
            resetSubscriber = new BaseSubscriber<Boolean>(view, mTips) {
                @Override
                public void handleData(Boolean result) {
                    LogUtil.logError("RestPwdPresenter",result+"\t"+account);

                    if (code.equals("2")) {
                        view.getActivity().finish();
                        view.showMsg(R.string.find_pay_pwd_success);
                    }
                    else if (result){
                        loginAfterReset(account, password);
                    }
                }
            };
            repository.resetPassword(account, password, phone,
                    code, str, resetSubscriber);
        }

        // Tracked after the request has started, whichever branch built the subscriber.
        disposables.add(resetSubscriber);
    }

    public final void loginAfterReset(String account, String password) {
        String mTips = view.getContext().getString(R.string.login_loading_tips);
        BaseSubscriber<Account> moniSub = new BaseSubscriber<Account>(view, mTips) {
            @Override
            public void handleData(Account value) {
                // The account counts as logged in only if innerAccount is neither null nor empty;
                // otherwise login_false is shown.
                if (value != null && !TextUtils.isEmpty(value.innerAccount)) {
                    view.onResetSuccess();
                }
                else {
                    view.showMsg(R.string.login_false);
                }
            }
        };
        repository.loginWithCredentials(account, password, "", "", "", moniSub);
        disposables.add(moniSub);
    }
}
