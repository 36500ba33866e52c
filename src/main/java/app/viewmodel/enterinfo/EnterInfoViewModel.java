/*
 * Screen state holder that fetches merchant entry, store, report and user data and posts each
 * successful result into its own MutableLiveData for observers. Calls go to the FreightApi
 * singleton except loadEnterInfoDetail, which uses RegisterApi, so enterInfo and enterInfoDetail
 * come from two different services. Each load is independent, and the two entry loaders ignore
 * errors, leaving their LiveData unchanged.
 */
package app.viewmodel.enterinfo;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.merchants.beans.EnterInfoBean;
import com.quanovio.app.merchants.beans.OperationReportBean;
import com.quanovio.app.merchants.beans.StoreSettingsBean;

import app.shop.api.FreightApi;
import app.shop.api.RegisterApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;

import java.util.Map;
import java.util.TreeMap;

public class EnterInfoViewModel extends BaseViewModel {
    public FreightApi repository = FreightApi.getInstance();
    public RegisterApi enterRepository = RegisterApi.getInstance();

    public MutableLiveData<EnterInfoBean> enterInfo = new MutableLiveData<>();
    public MutableLiveData<EnterInfoBean> enterInfoDetail = new MutableLiveData<>();
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

    public MutableLiveData<StoreSettingsBean> storeSettings = new MutableLiveData<>();

    public MutableLiveData<OperationReportBean> operationReport = new MutableLiveData<>();

    public EnterInfoViewModel(Application application) {
        super(application);
    }

    public void loadStoreSettings(Map map) {
        // setValue only works on the main thread, so ApiCallback must deliver onSuccess there.
        repository.getStoreSettings(map, new ApiCallback<StoreSettingsBean>(this,true) {
            @Override
            public void onSuccess(StoreSettingsBean result) {
                storeSettings.setValue(result);
            }
        });
    }

    /**
     * Reads from RegisterApi, not FreightApi, and sends an empty map, so the request carries no
     * parameters.
     */
    public void loadEnterInfoDetail() {
        Map map = new TreeMap();
        enterRepository.getEnterInfo(map, new ApiCallback<EnterInfoBean>(this, true) {
            @Override
            public void onSuccess(EnterInfoBean result) {
                enterInfoDetail.setValue(result);
            }

            // Empty override: on failure enterInfoDetail keeps its previous value and observers
            // hear nothing.
            @Override
            public void onError(String msg, EnterInfoBean data, Throwable throwable) {

            }
        });
    }

    public void loadEnterInfo() {
        Map<String, String> params = new TreeMap<>();
        // FreightApi's getEnterInfo, unlike loadEnterInfoDetail; the empty params map sends no
        // filters.
        repository.getEnterInfo(params, new ApiCallback<EnterInfoBean>(this, true) {
            @Override
            public void onSuccess(EnterInfoBean result) {
                enterInfo.setValue(result);
            }

            // Errors are dropped here as well, so enterInfo simply stays unchanged.
            @Override
            public void onError(String msg, EnterInfoBean data, Throwable throwable) {

            }
        });
    }

    public void loadOperationReport() {
        Map<String, String> params = new TreeMap<>();
        repository.getOperationReport(params, new ApiCallback<OperationReportBean>(this, true) {
            @Override
            public void onSuccess(OperationReportBean result) {
                operationReport.setValue(result);
            }
        });
    }

    public void loadUserInfo() {
        Map<String, String> params = new TreeMap<>();
        // No onError override, so failures are left to ApiCallback's own handling.
        repository.getUserInfo(params, new ApiCallback<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo result) {
                userInfo.setValue(result);
            }
        });
    }
}
