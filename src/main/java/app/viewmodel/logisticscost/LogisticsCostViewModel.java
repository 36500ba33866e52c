/*
 * Holds freight cost settings state: insertFreight and updateFreight send caller-built params to
 * the FreightApi singleton and post its Boolean reply, and loadFreightConfig fetches the current
 * config.
 */
package app.viewmodel.logisticscost;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.merchants.beans.LogisticsCostconfigBean;

import app.shop.api.FreightApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;

import java.util.Map;
import java.util.TreeMap;

public class LogisticsCostViewModel extends BaseViewModel {
    public FreightApi repository = FreightApi.getInstance();

    /**
     * saveResult gets insert replies and updateResult gets update replies, so a screen can tell
     * which call finished.
     */
    public MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    public MutableLiveData<LogisticsCostconfigBean> costConfig = new MutableLiveData<>();
    public MutableLiveData<Boolean> updateResult = new MutableLiveData<>();

    public LogisticsCostViewModel(Application application) {
        super(application);
    }

    public void insertFreight(Map<String, String> params) {
        // Whatever Boolean onSuccess receives, including null, goes to observers unchanged.
        repository.insertFreight(params, new ApiCallback<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean result) {
                saveResult.setValue(result);
            }
        });
    }

    /**
     * Same flow as insertFreight, but the reply lands in updateResult.
     */
    public void updateFreight(Map<String, String> params) {
        repository.updateFreight(params, new ApiCallback<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean result) {
                updateResult.setValue(result);
            }
        });
    }

    public void loadFreightConfig() {
        // Empty params, so the config request carries no filters.
        Map<String, String> params = new TreeMap<>();
        repository.getFreightConfig(params, new ApiCallback<LogisticsCostconfigBean>(this, true) {
            @Override
            public void onSuccess(LogisticsCostconfigBean result) {
                costConfig.setValue(result);
            }
        });
    }
}
