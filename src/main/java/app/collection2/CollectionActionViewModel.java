/*
 * Forwards collection delete and list requests to MallApi, posting every result to one shared
 * SingleLiveData.
 */
package app.collection2;

import android.app.Application;

import app.base.BaseViewModel;
import app.mall.api.MallApi;
import app.mall.api.SingleLiveData;
import app.mall.core.module.net.ApiResult;

public class CollectionActionViewModel extends BaseViewModel {

    /**
     * All three requests write here, so an observer must tell the replies apart by their content
     * or by which call it last made.
     */
    public SingleLiveData<ApiResult> resultLiveData = new SingleLiveData<>();

    public CollectionActionViewModel(Application app) {
        super(app);
    }

    public void deleteCollect(String favId, String type) {
        MallApi.getInstance().deleteCollect(favId, type, resultLiveData);
    }

    public void getCollectListByType(String page, String type) {
        MallApi.getInstance().getCollectListByType(page, type, resultLiveData);
    }

    public void getCollectList(String page, String type) {
        MallApi.getInstance().getCollectList(page, type, resultLiveData);
    }

    public SingleLiveData<ApiResult> getResultLiveData() {
        return resultLiveData;
    }
}
