/*
 * Backs a logistics cost list screen: it loads a page of entries, loads one entry's details, and
 * deletes an entry, each through the FreightApi singleton with a caller-built params map, posting
 * replies to separate LiveData fields.
 */
package app.viewmodel.logisticslist;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.base.model.http.bean.PageData;
import com.quanovio.app.merchants.beans.LogisticsCostListBean;

import app.shop.api.FreightApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;

import java.util.Map;

public class LogisticsCostListViewModel extends BaseViewModel {
    public FreightApi repository = FreightApi.getInstance();

    /**
     * Holds one PageData page per load; each load replaces the previous value rather than
     * appending.
     */
    public MutableLiveData<PageData<LogisticsCostListBean>> costList = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    public MutableLiveData<LogisticsCostListBean> costItem = new MutableLiveData<>();

    public LogisticsCostListViewModel(Application application) {
        super(application);
    }

    public void deleteFreight(Map<String, String> params) {
        // Posts only the server's Boolean; refreshing costList after a delete is up to the caller.
        repository.deleteFreight(params, new ApiCallback<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean result) {
                deleteResult.setValue(result);
            }
        });
    }

    public void loadFreightList(Map<String, String> params) {
        repository.listFreight(params, new ApiCallback<PageData<LogisticsCostListBean>>(this, true) {
            @Override
            public void onSuccess(PageData<LogisticsCostListBean> result) {
                costList.setValue(result);
            }
        });
    }

    public void loadFreightInfo(Map<String, String> params) {
        // The single entry goes to costItem, separate from the page in costList.
        repository.getFreightInfo(params, new ApiCallback<LogisticsCostListBean>(this, true) {
            @Override
            public void onSuccess(LogisticsCostListBean result) {
                costItem.setValue(result);
            }
        });
    }
}
