/*
 * Presenter contract for submitting a filled registration form.
 */
package app.register.submit;

import app.base.fragment.BasePresenter;

import java.util.Map;

public interface SubmitPresenter extends BasePresenter {
    public void submitRegister(Map parmas, String code, String password);
}
