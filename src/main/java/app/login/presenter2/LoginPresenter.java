/*
 * Presenter contract for SMS login: sending a code, signing in with it, and checking a number.
 */
package app.login.presenter2;

import app.base.fragment.BasePresenter;

public interface LoginPresenter extends BasePresenter {
    public void sendSmsCode(String phone);
    public void loginBySms(String mobile, String code);
    public void checkMobile(String mobile);
}
