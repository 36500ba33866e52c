/*
 * Screen callback for a registration that ended in a successful sign-in.
 */
package app.register.submit;

import app.base.fragment.BaseView;

public interface SubmitView extends BaseView<SubmitPresenter> {
    public void onSubmitSuccess();
}
