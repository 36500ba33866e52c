/*
 * Profile screen view model that sends a password change and loads the user's info through the
 * UserApi singleton. Each successful response is posted to its own LiveData for the screen to
 * observe, and each call returns before the data arrives.
 */
package app.password;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.pojo.ResetPwdResultBean;

import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;
import app.api2.UserApi;

import java.util.Map;
import java.util.TreeMap;

public class ProfileViewModel extends BaseViewModel {

    public MutableLiveData<ResetPwdResultBean> resetResult = new MutableLiveData<>();
    public app.api2.UserApi userRepository = UserApi.getInstance();

    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

    public ProfileViewModel(Application application) {
        super(application);
    }

    /**
     * Passes the caller's parameters unchanged to UserApi.resetPassword; a null response body is
     * dropped, so resetResult only ever receives non-null results.
     */
    public void changePassword(Map<String, Object> paramMap) {

        userRepository.resetPassword(paramMap, new ApiCallback<ResetPwdResultBean>(this, true) {
            @Override
            public void onSuccess(ResetPwdResultBean data) {
                if (data != null) {
                    resetResult.setValue(data);
                }
            }
        });
    }

    public void loadUserInfo() {

        // Sends an empty parameter map, and unlike changePassword a null response is still posted
        // to userInfo.
        userRepository.getUserInfo(new TreeMap<>(), new ApiCallback<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo data) {
                userInfo.setValue(data);
            }
        });
    }
}
