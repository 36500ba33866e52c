/*
 * Wraps the order-flow calls to MallApi: order preview, address lookups, valid coupons and order
 * submission. Every call gets the same resultLiveData, so one observer receives all of their
 * results and must tell them apart itself.
 */
package product.order;

import android.app.Application;

import app.base.BaseViewModel;
import app.mall.api.MallApi;
import app.mall.api.SingleLiveData;
import app.mall.core.module.net.ApiResult;

import java.util.Map;

public class ProductOrderViewModel extends BaseViewModel {

    public SingleLiveData<ApiResult> resultLiveData = new SingleLiveData<>();

    public ProductOrderViewModel(Application application) {
        super(application);
    }

    /**
     * buyType is passed as an int; the other values stay strings, and buyNum is forwarded
     * unparsed.
     */
    public void previewOrder(int buyType, String plist, String supplyUid, String addrId, String buyNum, String extIds) {

        MallApi.getInstance().previewOrder(buyType, plist, supplyUid, addrId, buyNum, extIds, resultLiveData);
    }

    public void getAddressInfo(String id) {

        MallApi.getInstance().getAddressInfo(id, resultLiveData);
    }

    public SingleLiveData<ApiResult> getResultLiveData() {
        return resultLiveData;
    }

    public void getDefaultAddress() {

        MallApi.getInstance().getDefaultAddress(resultLiveData);
    }

    public void getValidCoupons(String orderAmount, String extIds) {

        MallApi.getInstance().getValidCoupons(orderAmount, extIds, resultLiveData);
    }

    /**
     * params goes to MallApi unchanged; this class adds no keys or defaults, so the caller
     * supplies everything the order needs.
     */
    public void submitOrder(Map<String, Object> params) {

        MallApi.getInstance().submitOrder(params, resultLiveData);
    }
}
