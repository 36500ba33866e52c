/*
 * Sends two kinds of request for the pay-a-person screen and funnels every outcome into one
 * LiveData. The same listener serves both calls and both success and error. The screen must
 * therefore tell answers apart by the ApiResult it observes, not by which method it called.
 */
package core.shared.app.mall.shop.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.mall.api.MallApi;
import app.mall.api.ResultListener;
import app.mall.core.module.net.ApiResult;

/**
 * Paying a person: loads the payee (user/user/GetOtherInfo, tag "get_otherinfo") and creates the
 * quick order (buyer/quickorder/CreateQuickOrder, tag "get_quickorder"); both answers arrive on
 * getResult().
 */
public class PersonalReceiptViewModel extends BaseViewModel {

    public final MutableLiveData<ApiResult> result = new MutableLiveData<>();

    /**
     * LiveData.setValue throws off the main thread, so these callbacks only work when they are
     * delivered on it.
     */
    private final ResultListener<ApiResult> listener = new ResultListener<ApiResult>() {
        @Override
        public void onSuccess(ApiResult r) {
            result.setValue(r);
        }

        @Override
        public void onError(ApiResult r) {
            result.setValue(r);
        }
    };

    public PersonalReceiptViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ApiResult> getResult() {
        return result;
    }

    public void loadData(String username) {
        MallApi.getInstance().getOtherUserInfo(username, listener);
    }

    public void submitReceipt(String username, String total, String remark) {
        MallApi.getInstance().createQuickOrder(username, total, remark, listener);
    }
}
