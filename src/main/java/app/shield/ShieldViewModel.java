/*
 * Fetches one notice's detail through MallApi and exposes the result on a SingleLiveData that the
 * view observes through getResultLiveData.
 */
package app.shield;

import android.app.Application;

import app.base.BaseViewModel;
import app.mall.api.MallApi;
import app.mall.api.SingleLiveData;
import app.mall.core.module.net.ApiResult;

public class ShieldViewModel extends BaseViewModel {

    public SingleLiveData<ApiResult> resultLiveData = new SingleLiveData<>();

    public ShieldViewModel(Application app) {
        super(app);
    }

    public void getNoticeDetail(String id) {
        MallApi.getInstance().getNoticeDetail(id, resultLiveData);
    }

    public SingleLiveData<ApiResult> getResultLiveData() {
        return resultLiveData;
    }
}
