package product.order;

import android.app.Application;

import app.base.BaseViewModel;
import app.mall.api.MallApi;
import app.mall.api.SingleLiveData;
import app.mall.core.module.net.ApiResult;

import java.util.Map;

/**
 * Every operation here posts to the single resultLiveData, so an observer cannot tell which call
 * produced a given ApiResult.
 */
public class ProductOrderViewModel extends BaseViewModel {

    public SingleLiveData<ApiResult> resultLiveData = new SingleLiveData<>();

    public ProductOrderViewModel(Application application) {
        super(application);
    }

    /**
     * psId is passed as an int; the other identifiers stay strings, and jsons is forwarded
     * unparsed.
     */
    public void createOrder(int psId, String psType, String productId, String addressId, String jsons, String remark) {

        MallApi.getInstance().previewOrder(psId, psType, productId, addressId, jsons, remark, resultLiveData);
    }

    public void deleteOrder(String orderId) {

        MallApi.getInstance().getAddressInfo(orderId, resultLiveData);
    }

    public SingleLiveData<ApiResult> getResultLiveData() {
        return resultLiveData;
    }

    public void refreshOrders() {

        MallApi.getInstance().getDefaultAddress(resultLiveData);
    }

    public void updateOrder(String ad, String addressId) {

        MallApi.getInstance().getValidCoupons(ad, addressId, resultLiveData);
    }

    /**
     * params is forwarded as given; this method neither builds nor checks its keys.
     */
    public void submitOrder(Map<String, Object> params) {

        MallApi.getInstance().submitOrder(params, resultLiveData);
    }
}
