/*
 * Forwards browsing-history list and delete requests to MallApi; both results arrive on one shared
 * SingleLiveData.
 */
package app.follow;

import android.app.Application;

import app.base.BaseViewModel;
import app.mall.api.MallApi;
import app.mall.api.SingleLiveData;
import app.mall.core.module.net.ApiResult;

public class FollowViewModel extends BaseViewModel {

    public SingleLiveData<ApiResult> resultLiveData = new SingleLiveData<>();

    public FollowViewModel(Application app) {
        super(app);
    }


    /**
     * ids goes to MallApi as one string and is not split here.
     */
    public void deleteHistoryByIds(String ids) {
        MallApi.getInstance().deleteHistoryByIds(ids, resultLiveData);
    }

    public void getHistoryList(String page) {
        MallApi.getInstance().getHistoryList(page, resultLiveData);
    }


    public SingleLiveData<ApiResult> getResultLiveData() {
        return resultLiveData;
    }
}
