/*
 * View side of the login check, notified once the check finishes.
 */
package app.login.presenter3;

import app.base.fragment.BaseView;

public interface LoginView extends BaseView<LoginPresenter> {


    void onLogoutFinished();
}
