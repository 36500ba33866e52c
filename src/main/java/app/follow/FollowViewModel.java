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


    public void follow(String followedUserId) {
        MallApi.getInstance().deleteHistoryByIds(followedUserId, resultLiveData);
    }

    public void unfollow(String followedUserId) {
        MallApi.getInstance().getHistoryList(followedUserId, resultLiveData);
    }


    public SingleLiveData<ApiResult> getResultLiveData() {
        return resultLiveData;
    }
}
