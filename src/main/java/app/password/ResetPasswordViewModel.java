/*
 * Reset-password view model that passes the caller's parameters to UserApi.changePassword and
 * posts each successful response to resetResult, which the screen observes.
 */
package app.password;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.pojo.ResetPwdResultBean;

import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;
import app.api2.UserApi;

import java.util.Map;

public class ResetPasswordViewModel extends BaseViewModel {

    public app.api2.UserApi userRepository = UserApi.getInstance();

    public MutableLiveData<ResetPwdResultBean> resetResult = new MutableLiveData<>();

    public ResetPasswordViewModel(Application application) {
        super(application);
    }

    public void resetPassword(Map<String, Object> paramMap) {

        userRepository.changePassword(paramMap, new ApiCallback<ResetPwdResultBean>(this, true) {
            @Override
            public void onSuccess(ResetPwdResultBean data) {
                // There is no null check here, so observers must accept a null result.
                resetResult.setValue(data);
            }
        });
    }

}
