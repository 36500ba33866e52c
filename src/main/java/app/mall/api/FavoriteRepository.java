/*
 * Sends favorite-list, favorite-delete and ticket requests through the inherited request method,
 * passing each one an endpoint path, the caller's map and a typed callback. getRetrofit ties the
 * base class to ApiConfig's secondary Retrofit, and getInstance hands out one shared instance.
 */
package app.mall.api;

import com.quanovio.app.mall.bean.QuanMaInfoBean;
import com.quanovio.app.my.beans.Collection1Bean_list;
import com.quanovio.app.my.beans.Collection2Bean_list;

import java.util.Map;

import app.shop.core.net.http.base.BaseApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import lib.shared.base.core.http.request.config.ApiConfig;

import retrofit2.Retrofit;

public class FavoriteRepository extends BaseApi {


    public static FavoriteRepository instance;

    public static FavoriteRepository getInstance() {
        if (instance == null) {
            synchronized (FavoriteRepository.class) {
                // The null check is repeated under the class lock so that threads racing on first
                // use end up sharing one object.
                if (instance == null) {
                    instance = new FavoriteRepository();
                }
            }
        }

        return instance;
    }

    @Override
    public Retrofit getRetrofit() {
        return ApiConfig.getInstance().getSecondaryRetrofit();
    }


    public void getFavoriteListAlt(Map param, ApiCallback<Collection2Bean_list> callback) {
        request("user/favorite/GetFavoriteList", param, callback);
    }


    /**
     * Uses the same path as getFavoriteListAlt; only the bean type the callback receives differs.
     */
    public void getFavoriteList(Map param, ApiCallback<Collection1Bean_list> callback) {
        request("user/favorite/GetFavoriteList", param, callback);
    }

    public void deleteFavorite(Map param, ApiCallback<Object> callback) {
        request("user/favorite/Delete", param, callback);
    }

    public void useTicket(Map param, ApiCallback<Object> callback) {
        // The path is read when the method is called, and the field initializer sets useTicketUrl
        // during construction, before any call can run.
        request(useTicketUrl, param, callback);
    }
    public String ticketInfoUrl = "supply/order/GetTicketInfo";
    public String useTicketUrl = "supply/order/UseTicket";

    public void getTicketInfo(Map param, ApiCallback<QuanMaInfoBean> callback) {
        request(ticketInfoUrl, param, callback);
    }



}
