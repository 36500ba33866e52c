/*
 * Presenter contract for the login check, adding checkLogin to BasePresenter.
 */
package app.login.presenter3;

import app.base.fragment.BasePresenter;

/**
 * @desription：登陆的p层
 */
public interface LoginPresenter extends BasePresenter {


    void checkLogin();
}
