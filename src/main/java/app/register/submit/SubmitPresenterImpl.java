/*
 * Submits a registration form, then signs in with the returned username and the typed password.
 * onSubmitSuccess is called only when that login yields a non-empty innerAccount. Subscribers here
 * are passed straight to the repository and not kept, so detach only clears the view.
 */
package app.register.submit;

import android.text.TextUtils;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.pojo.RegisterResultBean;
import com.zalralia.app.R;

import presenter.base.BaseSubscriber;
import app.login.LoginDataRepository;

import java.util.Map;

public class SubmitPresenterImpl implements SubmitPresenter {
    public SubmitView view;
    public LoginDataRepository repository;

    public SubmitPresenterImpl(SubmitView view) {
        this.view = view;
        view.setPresenter(this);
        repository = LoginDataRepository.getInstance();
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void submitRegister(Map parmas, String code, String password) {
        String mTips = view.getActivity().getString(R.string.reg_loading);
        repository.registerWithParams(parmas, new BaseSubscriber<RegisterResultBean>(view, mTips) {
            @Override
            public void handleData(RegisterResultBean value) {
                // A null result ends the flow with no view call at all.
                if (value != null) {
                    loginAfterSubmit(value.username, password);
                }
            }
        });
    }

    public final void loginAfterSubmit(String account, String password) {
        String mTips = view.getActivity().getString(R.string.register_success_login);
        BaseSubscriber<Account> moniSub = new BaseSubscriber<Account>(view, mTips) {
            @Override
            public void handleData(Account value) {
                if (value != null && !TextUtils.isEmpty(value.innerAccount)) {
                    view.onSubmitSuccess();
                }
                else {
                    // A failed login shows login_false but triggers no other failure callback.
                    view.showMsg(R.string.login_false);
                }
            }
        };
        repository.loginWithCredentials(account, password, "", "", "", moniSub);
    }
}
