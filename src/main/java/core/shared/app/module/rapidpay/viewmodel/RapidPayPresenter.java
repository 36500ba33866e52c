/*
 * Loads quick-pay records one page at a time and publishes each page on rapidPayData; the screen
 * observes that, or another source through loadRecords, and asks for pages by number.
 */
package core.shared.app.module.rapidpay.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quanovio.app.my.beans.RapidPayBean;

import java.util.Map;
import java.util.TreeMap;

import app.api2.UserApi;
import app.base.BaseViewModel;
import app.shop.core.net.http.request.callback.ApiCallback;

/**
 * Pages of the user's quick-pay records (user/quickorder/GetQuickOrderList), published on rapidPayData.
 */
public class RapidPayPresenter extends BaseViewModel {

    public MutableLiveData<RapidPayBean> rapidPayData = new MutableLiveData<>();

    public RapidPayPresenter(Application app) {
        super(app);
    }

    /** Lets the screen watch a page source. */
    public <T> void loadRecords(LiveData<T> data, Observer<T> observer) {
        // Delegates to BaseViewModel.observe, passing the source and the observer through
        // unchanged.
        observe(data, observer);
    }

    public void loadPage(String page, boolean showLoading) {
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        // showLoading is handed to the callback; each answer replaces the previous value, so
        // earlier pages are not kept here, and only a success changes it.
        UserApi.getInstance().getQuickOrderList(map, new ApiCallback<RapidPayBean>(this, showLoading) {
            @Override
            public void onSuccess(RapidPayBean data) {
                rapidPayData.setValue(data);
            }
        });
    }
}
