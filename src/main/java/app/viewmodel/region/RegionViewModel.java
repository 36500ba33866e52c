/*
 * Loads the freight region list through the FreightApi singleton on each loadRegions call and
 * posts it to regions.
 */
package app.viewmodel.region;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.merchants.beans.RegionBean;

import app.shop.api.FreightApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.base.BaseViewModel;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RegionViewModel extends BaseViewModel {
    public FreightApi repository = FreightApi.getInstance();

    public MutableLiveData<List<RegionBean>> regions = new MutableLiveData<>();

    public RegionViewModel(Application application) {
        super(application);
    }

    public void loadRegions(){
        // Empty map, so the request sends no parameters.
        Map<String,String> map = new TreeMap<>();
        repository.listFreightRegions(map, new ApiCallback<List<RegionBean>>(this, true) {
            @Override
            public void onSuccess(List<RegionBean> regionBeans) {
                // Each call replaces the list observers see; setValue needs the main thread.
                regions.setValue(regionBeans);
            }
        });
    }
}
