/*
 * Actions a login screen asks of its presenter: password login, account binding and sending a
 * verification code.
 */
package app.user.ui;

import app.base.fragment.BasePresenter;

import java.util.Map;

public interface LoginPresenter extends BasePresenter {

    void login(String userName, String password);

    void bindAccount(Map map);

    void sendVerifyCode(String phone);
}
