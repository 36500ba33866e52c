/*
 * Screen callback for a reset that ended in a successful sign-in.
 */
package app.password.presenter;

import app.base.fragment.BaseView;

public interface ResetPasswordView extends BaseView<ResetPasswordPresenter> {
    void onResetSuccess();
}
