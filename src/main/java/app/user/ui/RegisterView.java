/*
 * Callbacks the register screen gets from RegisterPresenter: register info, area names, bind info,
 * verification results, error text and successful registration.
 */
package app.user.ui;

import com.quanovio.app.lg4e.pojo.RegisterInfo;
import com.quanovio.app.my.beans.BindBean;

import app.base.fragment.BaseView;

import java.util.List;

public interface RegisterView extends BaseView<RegisterPresenter> {

    void showRegisterInfo(RegisterInfo info);

    void showError(String error);

    void showAreas(List<String> list);

    void onVerifySent();

    void onVerifyError();

    void showBindInfo(BindBean bindBean);

    void onRegisterSuccess();
}
