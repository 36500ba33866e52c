/*
 * Loads favorite lists in two bean shapes and removes favorites through FavoriteRepository. Each
 * call builds a string parameter map and publishes the success payload to its own MutableLiveData.
 * Only onSuccess is handled here, so a failed request leaves these LiveData values unchanged.
 */
package app.collection2;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import app.base.BaseViewModel;
import app.mall.api.FavoriteRepository;
import app.shop.core.net.http.request.callback.ApiCallback;
import com.quanovio.app.my.beans.Collection1Bean_list;
import com.quanovio.app.my.beans.Collection2Bean_list;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏页面数据
 */
public class CollectionViewModel extends BaseViewModel {
    /**
     * Shared repository instance, taken when the view model is built.
     */
    public FavoriteRepository api = FavoriteRepository.getInstance();
    public MutableLiveData<Collection1Bean_list> collection1Result = new MutableLiveData<Collection1Bean_list>();
    public MutableLiveData<Collection2Bean_list> collection2Result = new MutableLiveData<Collection2Bean_list>();
    public MutableLiveData<Object> actionResult = new MutableLiveData<Object>();
    public CollectionViewModel(Application app) {
        super(app);
    }

    /**
     * 收藏与取消
     */
    public void operateCollection(String id, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("", id);
        map.put("", type);
        // onSuccess calls setValue, which LiveData allows only on the main thread, so the success
        // callback must be delivered there.
        api.deleteFavorite(map, new ApiCallback<Object>(this, true) {
            @Override
            public void onSuccess(Object rsp) {
                actionResult.setValue(rsp);
            }
        });
    }


    /**
     * 收藏记录
     */
    public void loadCollection1(String page, String type) {
        HashMap<String, String> map = new HashMap<>();
        // page is passed on as a string, without parsing.
        map.put("page", page);
        map.put("", type);
        api.getFavoriteList(map, new ApiCallback<Collection1Bean_list>(this, true) {
            @Override
            public void onSuccess(Collection1Bean_list data) {
                collection1Result.setValue(data);
            }
        });
    }

    /**
     * 收藏记录（Collection2Bean_list）
     */
    public void loadCollection2(String page, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("", type);
        // Takes the same parameters as loadCollection1 but uses a different repository call, which
        // yields Collection2Bean_list.
        api.getFavoriteListAlt(map, new ApiCallback<Collection2Bean_list>(this, true) {
            @Override
            public void onSuccess(Collection2Bean_list data) {
                collection2Result.setValue(data);
            }
        });
    }
}
