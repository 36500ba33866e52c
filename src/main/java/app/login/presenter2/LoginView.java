/*
 * Screen callbacks for SMS login: a completed login and a registered number.
 */
package app.login.presenter2;

import app.base.fragment.BaseView;

public interface LoginView extends BaseView<LoginPresenter> {
    public void onLoginSuccess();
    public void onMobileRegistered();
}
