/*
 * Presenter for the login screen. It registers itself with its LoginView on construction and
 * passes each action to the shared LoginDataRepository with a BaseSubscriber. Results arrive in
 * the subscriber's handleData, which calls back into the view to report success or show a message.
 * Loading texts come from string resources through the view. detachView clears the view reference.
 */
package app.user.ui;

import android.text.TextUtils;

import com.quanovio.app.lg4e.entity.Account;
import com.zalralia.app.R;

import presenter.base.BaseSubscriber;

import app.login.LoginDataRepository;

import java.util.Map;

public class LoginPresenterImpl implements LoginPresenter {

    public LoginView view;
    public LoginDataRepository api;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        this.view.setPresenter(this);

        api = LoginDataRepository.getInstance();
    }

    @Override
    public void login(String userName, String password) {
        String content = view.getContext().getString(R.string.login_loading_tips);
        // The three empty strings fill the remaining credential arguments, so this is a plain
        // password login. The subscriber takes the view and the loading text.
        api.loginWithCredentials(userName, password, "", "", "", new BaseSubscriber<Account>(view,content ) {

            @Override
            public void handleData(Account account) {
                // A response without innerAccount counts as a failed login even though the request
                // itself succeeded.
                if (account != null && !TextUtils.isEmpty(account.innerAccount)) {
                    view.onLoginSuccess();
                } else {
                    view.showMsg(R.string.login_false);
                }
            }
        });
    }

    @Override
    public void bindAccount(Map map){
        String content = view.getActivity().getString(R.string.bind_user_loading);

        // A false or null result shows no message and leaves the view as it is.
        api.checkLogin(map, new BaseSubscriber<Boolean>(view, content) {
            @Override
            public void handleData(Boolean ret) {
                // Reports success only when the Boolean value is true.
                if (Boolean.TRUE.equals(ret)) {
                    view.onBindSuccess();
                }
            }
        });
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void sendVerifyCode(String phone) {
        // This subscriber gets no view or loading text, and it shows the success message whatever
        // Boolean arrives. The type argument is fixed at 1.
        api.verifyCode(phone, 1, new BaseSubscriber<Boolean>() {

            @Override
            public void handleData(Boolean b) {
                view.showMsg(R.string.login_send_code_succeed);
            }
        });
    }
}
