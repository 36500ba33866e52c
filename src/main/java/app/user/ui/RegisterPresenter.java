/*
 * Actions a register screen asks of its presenter: sending codes, loading register info and area
 * names, checking a bind account and registering.
 */
package app.user.ui;

import app.base.fragment.BasePresenter;

import java.util.Map;

public interface RegisterPresenter extends BasePresenter {

    void sendVerifyCode(String mobile, int type);

    void fetchRegisterInfo();

    void loadAreas(String province, String city, String county, String town);

    void checkBindAccount(Map<String, String> params);

    void registerAccount(Map<String, String> params);


}
