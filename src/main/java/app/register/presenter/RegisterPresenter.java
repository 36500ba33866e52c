/*
 * Presenter contract for registration: loading form info, verifying a phone, looking up region
 * names, and submitting the form.
 */
package app.register.presenter;

import app.base.fragment.BasePresenter;

import java.util.Map;

public interface RegisterPresenter  extends BasePresenter {
    public void fetchRegisterInfo();
    public void verifyPhone(String phone);
    public void loadRegions(String p, String c, String a, String t);
    public void register(Map parmas, String code, String password);
}
