/*
 * Exposes the signed-in user's profile and wallet to the UI through three LiveData fields. Each
 * field is filled by one load method, which calls the shared UserApi instance and sets the field
 * from the callback's onSuccess. No callback here overrides error or failure handling, so on those
 * paths observers keep their previous value.
 */
package app.profile;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.pojo.WalletInfo;

import app.api2.UserApi;
import app.base.BaseViewModel;
import app.shop.core.net.http.request.callback.ApiCallback;

import java.util.Map;
import java.util.TreeMap;

public class ProfileViewModel extends BaseViewModel {

    public UserApi api = UserApi.getInstance();
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    /**
     * Filled by loadUserDetail from the same endpoint as userInfo, so either field can be
     * refreshed without notifying the other field's observers.
     */
    public MutableLiveData<UserInfo> userInfoDetail = new MutableLiveData<>();
    public MutableLiveData<WalletInfo> walletInfo = new MutableLiveData<>();
    
    public ProfileViewModel(Application app) {
        super(app);
    }

    /**
     * 获取我的钱包信息
     * @param param
     */
    public void loadWallet(Map<String, Object> param) {
        param = new TreeMap<>();
        api.getWallet(param, new ApiCallback<WalletInfo>(this, true) {
            @Override
            public void onSuccess(WalletInfo walletInfo) {
                // setValue is only legal on the main thread, so this relies on the callback being
                // delivered there.
                ProfileViewModel.this.walletInfo.setValue(walletInfo);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void loadUserDetail() {
        Map<String, Object> param = new TreeMap<>();
        api.getCurrentUserInfo(param, new ApiCallback<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The outer-class qualifier is needed because the callback parameter shadows the
                // field name.
                ProfileViewModel.this.userInfoDetail.setValue(userInfo);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        Map<String, Object> param = new TreeMap<>();
        api.getCurrentUserInfo(param, new ApiCallback<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                ProfileViewModel.this.userInfo.setValue(userInfo);
            }
        });
    }
}
