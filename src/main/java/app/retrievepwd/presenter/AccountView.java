/*
 * Callbacks for the password recovery screen: advance a step, show an error, confirm the reset.
 */
package app.retrievepwd.presenter;

import app.base.fragment.BaseView;

public interface AccountView extends BaseView<AccountPresenter> {

    void navigateNext();

    void showErrorMessage(String message);

    void onPasswordReset();

}
