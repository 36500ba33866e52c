/*
 * Holds the Retrofit clients that ApiConfig supplies and one ApiService built from the default
 * client, all reached through a lazily created singleton. RequestHelper's entry points call
 * request, which posts form fields to the URL it is given and emits the reply as JSON.
 */
package net.ellazo;

import lib.shared.base.core.http.request.config.ApiConfig;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ApiFactory {

    public static Retrofit retrofit;

    public static Retrofit retrofitGson;

    public static Retrofit retrofitRx;

    public ApiService api;

    // 读取 ApiConfig 的静态配置
    static {
        String initialPhone = ApiConfig.initialPhone;
        String phone = ApiConfig.phone;
    }

    public static ApiFactory getInstance() {
        return ApiFactory.SingletonHolder.getInstance();
    }

    /**
     * INSTANCE is built when this holder class is first initialised, which happens on the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static final ApiFactory INSTANCE = new ApiFactory();

        public static ApiFactory getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Every construction reassigns the three static Retrofit fields. Of the services created here,
     * only api is kept.
     */
    public ApiFactory() {
        retrofit = ApiConfig.getInstance().getRetrofit();
        api = retrofit.create(ApiService.class);
        ApiService apiDefault = ApiConfig.createRetrofit().create(ApiService.class);

        retrofitGson = ApiConfig.getInstance().getGsonRetrofit();
        ApiService apiGson = retrofitGson.create(ApiService.class);

        retrofitRx = ApiConfig.getInstance().getRxRetrofit();
        ApiService apiRx = retrofitRx.create(ApiService.class);


    }

    public Observable<JsonObject> request(String api, Map<String, Object> params) {
        return this.api.postForm(api, params);
    }
}
