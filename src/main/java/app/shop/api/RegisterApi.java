/*
 * Gives the registration-info endpoint its own singleton, whose getRetrofit override returns the
 * Retrofit made by ApiConfig.createRetrofit.
 */
package app.shop.api;

import com.quanovio.app.merchants.beans.EnterInfoBean;

import java.util.Map;

import app.shop.core.net.http.base.BaseApi;
import app.shop.core.net.http.request.callback.ApiCallback;
import lib.shared.base.core.http.request.config.ApiConfig;
import retrofit2.Retrofit;

public class RegisterApi extends BaseApi {

    public static RegisterApi instance;

    /**
     * Same double-checked lazy creation as the other API classes: the inner check under the lock
     * stops a second instance.
     */
    public static RegisterApi getInstance() {
        if (null == instance) {
            synchronized (RegisterApi.class) {
                if (null == instance) {
                    instance = new RegisterApi();
                }
            }
        }
        return instance;
    }

    /**
     * Same path as FreightApi.getEnterInfo; the two differ only in that this class overrides
     * getRetrofit.
     */
    public void getEnterInfo(Map params, ApiCallback<EnterInfoBean> callback) {
        String url = "user/register/EnterInfo";
        request(url, params, callback);
    }

    /**
     * Requests from this class go through the networking config's shared Retrofit
     * (ApiConfig.createRetrofit) instead of the one BaseApi would otherwise give.
     */
    @Override
    public Retrofit getRetrofit() {
        // Called anew on every getRetrofit call; nothing is cached in this class.
        return ApiConfig.createRetrofit();
    }
}
