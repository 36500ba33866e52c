/*
 * Presenter contract for resetting a password, with the route chosen by the last argument.
 */
package app.password.presenter;

import app.base.fragment.BasePresenter;

public interface ResetPasswordPresenter extends BasePresenter {
    void resetPassword(String account, String password, String phone, String code, String str);
}
