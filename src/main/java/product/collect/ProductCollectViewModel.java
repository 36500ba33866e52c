/*
 * Forwards a product id and an address id to MallApi.loadCategories and exposes the single
 * resultLiveData that the call posts into, which callers observe for the outcome.
 */
package product.collect;

import android.app.Application;

import app.base.BaseViewModel;
import app.mall.api.MallApi;
import app.mall.api.SingleLiveData;
import app.mall.core.module.net.ApiResult;

public class ProductCollectViewModel extends BaseViewModel {

    public SingleLiveData<ApiResult> resultLiveData = new SingleLiveData<>();

    public ProductCollectViewModel(Application application) {
        super(application);
    }

    public void collectProduct(String productId, String addressId) {

        MallApi.getInstance().loadCategories(productId, addressId, resultLiveData);
    }

    public SingleLiveData<ApiResult> getResultLiveData() {
        return resultLiveData;
    }
}
