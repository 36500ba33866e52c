/*
 * Asks MallApi for an order's pickup-point info and publishes the answer in one LiveData. Success
 * and error both set the same field, so observers must tell the two apart from the ApiResult
 * itself.
 */
package lib.shop.app.mall.ziti.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.mall.api.MallApi;
import app.mall.api.ResultListener;
import app.mall.core.module.net.ApiResult;

/** Pickup points for an order (buyer/order/GetValidDelivery); the result is tagged "ziti_info". */
public class ZitiViewModel extends BaseViewModel {

    public final MutableLiveData<ApiResult> zitiResult = new MutableLiveData<>();

    public ZitiViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ApiResult> getZitiResult() {
        return zitiResult;
    }

    /**
     * The five strings are passed to getZitiInfo unchanged and in the same order.
     */
    public void requestZiti(String addrid, String peids, String nums, String suid, String duid) {
        MallApi.getInstance().getZitiInfo(addrid, peids, nums, suid, duid, new ResultListener<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                // LiveData.setValue must run on the main thread, so this relies on the listener
                // being called there.
                zitiResult.setValue(result);
            }

            @Override
            public void onError(ApiResult result) {
                zitiResult.setValue(result);
            }
        });
    }
}
