/*
 * Singleton that sends five mall requests through BaseApi.request and turns each reply into an
 * ApiResult tagged with a fixed key, written into the PendingLiveData the caller passes in.
 * Successes go through postValue, which also stores the result under its key for later replay.
 * Errors and failures go through dispatchValue, which delivers once without storing. MallViewModel
 * passes one shared object to all five methods, so the key is what tells the replies apart.
 */
package app.data.mall;

import com.quanovio.app.base.fragment.mall.adapter.bean.YxdCommData;
import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.mall.bean.BaseAdverEntity;
import com.quanovio.app.my.beans.XyBean;

import app.mall.core.module.net.ApiResult;
import app.shop.core.net.http.base.BaseApi;
import app.shop.core.net.http.request.callback.ApiCallback;

import java.util.HashMap;
import java.util.List;

public class MallRepository extends BaseApi {
    public static MallRepository instance;

    /**
     * Double-checked creation: the first test skips the lock once an instance exists, and the
     * second test inside the lock keeps two racing threads from each building one.
     */
    public static MallRepository getInstance() {
        if (null == instance) {
            synchronized (MallRepository.class) {
                if (null == instance) {
                    instance = new MallRepository();
                }
            }
        }
        return instance;
    }

    /**
     * state is sent as the "status" parameter; the success payload is a list of counts, wrapped
     * under the key "orderinfo".
     */
    public void fetchOrderCount(PendingLiveData<ApiResult> callback, String state) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", state);
        request("buyer/order/GetStatusCount", map, new ApiCallback<List<Number>>(null) {

            @Override
            public void onError(Throwable throwable) {
                // Only the throwable's message is carried, so an exception without a message
                // passes null as the message.
                callback.dispatchValue(new ApiResult("orderinfo", throwable.getMessage()));
            }


            @Override
            public void onSuccess(List<Number> counts) {
                callback.postValue(new ApiResult("orderinfo", 1, counts));
            }

            @Override
            public void onFailure(String msg, List<Number> results, Throwable throwable) {
                // Server-side failures carry the server's message; the partial results and the
                // throwable given here are not forwarded.
                callback.dispatchValue(new ApiResult("orderinfo", msg));
            }
        });
    }

    public void fetchLoginStatus(PendingLiveData<ApiResult> callback) {

        // Sends an empty parameter map, as the user-info and category requests below also do.
        request("user/login/GetLoginStatus", new HashMap<>(), new ApiCallback<YxdCommData>(null) {

            @Override
            public void onError(Throwable throwable) {
                callback.dispatchValue(new ApiResult("mallcommdata", throwable.getMessage()));
            }


            @Override
            public void onSuccess(YxdCommData data) {
                callback.postValue(new ApiResult("mallcommdata", 1, data));
            }

            @Override
            public void onFailure(String msg, YxdCommData results, Throwable throwable) {
                callback.dispatchValue(new ApiResult("mallcommdata", msg));
            }
        });

    }
    public void fetchUserInfo(PendingLiveData<ApiResult> callback) {

        request("user/user/getUserInfo", new HashMap<>(), new ApiCallback<UserInfo>(null) {

            @Override
            public void onError(Throwable throwable) {
                callback.dispatchValue(new ApiResult("userinfo", throwable.getMessage()));
            }


            @Override
            public void onSuccess(UserInfo info) {
                callback.postValue(new ApiResult("userinfo", 1, info));
            }

            @Override
            public void onFailure(String msg, UserInfo results, Throwable throwable) {
                callback.dispatchValue(new ApiResult("userinfo", msg));
            }
        });
    }

    public void fetchCategories(PendingLiveData<ApiResult> callback) {

        request("yxd/sxy/Category", new HashMap<>(), new ApiCallback<List<XyBean>>(null) {

            @Override
            public void onError(Throwable throwable) {
                callback.dispatchValue(new ApiResult("xylist", throwable.getMessage()));
            }


            @Override
            public void onSuccess(List<XyBean> list) {
                // The list is typed as XyBean, the same bean MenuAdapter binds.
                callback.postValue(new ApiResult("xylist", 1, list));
            }

            @Override
            public void onFailure(String msg, List<XyBean> results, Throwable throwable) {
                callback.dispatchValue(new ApiResult("xylist", msg));
            }
        });
    }

    public void fetchBanners(PendingLiveData<ApiResult> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // One request covers seven advert slots, named as a comma-separated list in flag_str, and
        // the reply arrives as a single BaseAdverEntity under the key "banner".
        map.put("flag_str", "mobile_index_like,mobile_index_slide,mobile_user_center,mobile_index_left_down,mobile_index_left_up,mobile_index_right_down,mobile_index_right_up");
        request("basic/atvert/Lists", map, new ApiCallback<BaseAdverEntity>(null) {

            @Override
            public void onError(Throwable throwable) {
                callback.dispatchValue(new ApiResult("banner", throwable.getMessage()));
            }


            @Override
            public void onSuccess(BaseAdverEntity entity) {
                callback.postValue(new ApiResult("banner", 1, entity));
            }

            @Override
            public void onFailure(String msg, BaseAdverEntity results, Throwable throwable) {
                callback.dispatchValue(new ApiResult("banner", msg));
            }
        });
    }
}
