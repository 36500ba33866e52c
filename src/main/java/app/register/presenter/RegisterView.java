/*
 * Callbacks the registration screen implements: form info, phone verification outcomes, region
 * names, and the final result after the automatic sign-in.
 */
package app.register.presenter;

import com.quanovio.app.lg4e.pojo.RegisterInfo;

import app.base.fragment.BaseView;

import java.util.List;

public interface RegisterView extends BaseView<RegisterPresenter>{
    public void showRegisterInfo(RegisterInfo info);
    public void onVerifySuccess();
    public void onVerifyError();
    public void showCodeError(String err);
    public void onRegisterSuccess();
    public void onRegisterFailed();
    public void showRegions(List<String> names);
}
