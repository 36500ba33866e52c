/*
 * Holds state for a release configuration screen, pulling several freight and release settings
 * from the FreightApi singleton and posting each reply into its own LiveData. Field names don't
 * all follow the method names: loadFreightSetting fills submitResult and loadFreightSummary fills
 * updateResult.
 */
package app.viewmodel.releases;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.base.model.http.bean.PageData;
import com.quanovio.app.merchants.beans.LogisticsCostListBean;
import com.quanovio.app.merchants.beans.ReleasesPeiZhiBean;

import app.shop.api.FreightApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;

import java.util.Map;

public class ReleasesConfigViewModel extends BaseViewModel {
    public FreightApi repository = FreightApi.getInstance();

    public MutableLiveData<PageData<LogisticsCostListBean>> costList = new MutableLiveData<>();
    /**
     * Untyped replies, so observers must cast submitResult and updateResult themselves.
     */
    public MutableLiveData<Object> submitResult = new MutableLiveData<>();
    public MutableLiveData<Object> updateResult = new MutableLiveData<>();
    public MutableLiveData<ReleasesPeiZhiBean> releaseConfig = new MutableLiveData<>();
    public MutableLiveData<String> releaseText = new MutableLiveData<>();

    public ReleasesConfigViewModel(Application application) {
        super(application);
    }

    public void loadFreightSetting(Map<String, String> params) {
        // Despite the method name, the reply lands in submitResult.
        repository.getFreightSetting(params, new ApiCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object result) {
                submitResult.setValue(result);
            }
        });
    }

    /**
     * Turns the reply into display text: null becomes an empty string and anything else its
     * toString, so a String reply passes unchanged and releaseText never holds null from here.
     */
    public void loadFreightItem(Map map) {
        repository.getFreightItem(map, new ApiCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    releaseText.setValue("");
                } else {
                    releaseText.setValue(result.toString());
                }

            }
        });
    }

    public void loadReleasesConfig(Map map) {
        repository.getReleasesConfig(map, new ApiCallback<ReleasesPeiZhiBean>(this, true) {
            @Override
            public void onSuccess(ReleasesPeiZhiBean result) {
                releaseConfig.setValue(result);
            }
        });
    }

    public void loadFreightList(Map<String, String> params) {
        // Same request and handling as LogisticsCostListViewModel.loadFreightList, kept in this
        // model's own costList.
        repository.listFreight(params, new ApiCallback<PageData<LogisticsCostListBean>>(this, true) {
            @Override
            public void onSuccess(PageData<LogisticsCostListBean> result) {
                costList.setValue(result);
            }
        });
    }

    public void loadFreightSummary(Map map) {
        // The untyped reply is posted to updateResult as is.
        repository.getFreightSummary(map, new ApiCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object result) {
                updateResult.setValue(result);
            }
        });
    }
}
