package app.collection2;

import android.app.Application;

import app.base.BaseViewModel;
import app.mall.api.MallApi;
import app.mall.api.SingleLiveData;
import app.mall.core.module.net.ApiResult;

public class CollectionActionViewModel extends BaseViewModel {

    public SingleLiveData<ApiResult> resultLiveData = new SingleLiveData<>();

    public CollectionActionViewModel(Application app) {
        super(app);
    }

    public void addFavorite(String goodId, String type) {
        MallApi.getInstance().deleteCollect(goodId, type, resultLiveData);
    }

    public void cancelFavorite(String goodId, String type) {
        MallApi.getInstance().getCollectListByType(goodId, type, resultLiveData);
    }

    public void removeFavorite(String goodId, String type) {
        MallApi.getInstance().getCollectList(goodId, type, resultLiveData);
    }

    public SingleLiveData<ApiResult> getResultLiveData() {
        return resultLiveData;
    }
}
