/*
 * Callbacks a login screen gets from LoginPresenter, on top of BaseView.
 */
package app.user.ui;

import app.base.fragment.BaseView;

public interface LoginView extends BaseView<LoginPresenter> {

    void onLoginSuccess();

    void onBindSuccess();
}
