package app.password;

import a.m.o_2;

import android.app.Application;

import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.pojo.ResetPwdResultBean;

import app.base.model.http.callback.ApiCallback;
import app.mvvm.base.BaseViewModel;
import app.api2.UserApi;

import java.util.Map;
import java.util.TreeMap;

public class ProfileViewModel extends BaseViewModel {

    public o_2<ResetPwdResultBean> resetResult = new o_2<>();
    public app.api2.UserApi userRepository = UserApi.getInstance();

    public o_2<UserInfo> userInfo = new o_2<>();

    public ProfileViewModel(Application application) {
        super(application);
    }

    /**
     * Calls resetPassword despite this method's name. Only a non-null result is posted, so
     * observers of resetResult never get null.
     */
    public void changePassword(Map<String, Object> paramMap) {

        userRepository.resetPassword(paramMap, new ApiCallback<ResetPwdResultBean>(this, true) {
            @Override
            public void onSuccess(ResetPwdResultBean data) {
                if (data != null) {
                    resetResult.b(data);
                }
            }
        });
    }

    public void loadUserInfo() {

        // Sends an empty TreeMap, so no parameters go with the request. A null UserInfo is still
        // posted to userInfo.
        userRepository.getUserInfo(new TreeMap<>(), new ApiCallback<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo data) {
                userInfo.b(data);
            }
        });
    }
}
