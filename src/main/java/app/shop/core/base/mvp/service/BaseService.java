package app.shop.core.base.mvp.service;

import com.quanovio.app.base.model.http.bean.Request;

import java.util.Map;

import lib.shared.base.core.http.request.config.ApiConfig;
import retrofit2.Retrofit;

/**
 * Base of the Retrofit-backed repositories: the Retrofit built on the host setting (retrofit, and
 * alternateRetrofit for the fallback host) and the signed request maps, from key/value arrays
 * (createRequest, buildRequest) or from a map (buildMapRequest).
 */
public class BaseService {
    public Retrofit retrofit = ApiConfig.get().primaryRetrofit();
    public Retrofit alternateRetrofit = ApiConfig.get().fallbackRetrofit();

    public Request createRequest(String[] keys, String[] values) {
        return ApiConfig.get().buildRequestFromArrays(keys, values);
    }

    public Request buildRequest(String[] keys, String[] values) {
        return createRequest(keys, values);
    }

    public Request buildMapRequest(Map map) {
        return ApiConfig.get().buildRequestFromMap(map);
    }
}
