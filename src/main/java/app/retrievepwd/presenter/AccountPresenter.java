/*
 * Declares password recovery operations: checking that a mobile or email is registered, sending
 * and checking codes, and resetting or updating the password.
 */
package app.retrievepwd.presenter;

import app.base.fragment.BasePresenter;

public interface AccountPresenter extends BasePresenter {
    void resetPassword(String account, String pwd, String mobileCode, String type, String mobileOrEmail);

    void verifyCode(String mobileOrEmail, int verifyType);

    void checkMobileRegistered(String mobileOrEmail);

    void sendSmsCode(String mobileOrEmail, int verifyType);

    void updatePassword(String accoutname, String newPwd);
}
