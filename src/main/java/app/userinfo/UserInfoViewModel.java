/*
 * Loads and updates the current user's info through UserApi and passes the alias pair to
 * ImageStore.compressOne. Each result is published on its own MutableLiveData. Only success paths
 * publish; failures leave the LiveData unchanged.
 */
package app.userinfo;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.im.pojo.UserInfo;

import app.api2.UserApi;
import app.base.BaseViewModel;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.util.ImageStore;
import app.util.compress.CompressCallback;

import java.util.Map;
import java.util.TreeMap;

public class UserInfoViewModel extends BaseViewModel {
    public UserApi repository = UserApi.getInstance();
    public MutableLiveData<Boolean> updateSuccess = new MutableLiveData<>();
    public MutableLiveData<String> aliasResult = new MutableLiveData<>();
    public MutableLiveData<UserInfo> userInfoResult = new MutableLiveData<>();

    public UserInfoViewModel(Application app) {
        super(app);
    }

    public void updateAlias(String sessionId, String alias) {
        // sessionId and alias go to compressOne as its two string arguments. Only onCompressed
        // sets aliasResult; the batch and failure callbacks do nothing.
        ImageStore.compressOne(getApplication(), sessionId, alias, new CompressCallback() {
            @Override
            public void onCompressed(String obj) {
                aliasResult.setValue(obj);
            }

            @Override
            public void onCompressedAll(java.util.List<String> list) {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    public void loadUserInfo() {
        // An empty TreeMap is sent as the parameter set.
        repository.getCurrentUserInfo(new TreeMap<>(), new ApiCallback<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo rsp) {
                userInfoResult.setValue(rsp);
            }
        });
    }

    /**
     * param is a raw Map passed straight to setUserInfo with no checks here.
     */
    public void updateUserInfo(Map param) {
        repository.setUserInfo(param, new ApiCallback<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean rsp) {
                updateSuccess.setValue(rsp);
            }
        });
    }
}
