package app.shop.core.base.mvp.service;

import com.quanovio.app.base.model.http.bean.Request;

import java.util.Map;

import lib.shared.base.core.http.request.config.ApiConfig;
import retrofit2.Retrofit;

/**
 * Base of the Retrofit-backed repositories: the Retrofit built on the host setting (retrofit, and
 * alternateRetrofit for the fallback host) and the signed request maps, from key/value arrays
 * (createRequest, buildRequest), from a map (buildMapRequest) or from a bean (buildBeanRequest).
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

    /** A bean's fields as a signed request. */
    public Request buildBeanRequest(Object bean) {
        return buildMapRequest(ApiConfig.get().toParamMap(bean));
    }

    public Request createRequestFromBean(Object bean) {
        return buildBeanRequest(bean);
    }

    public Request createRequestFromMap(Map map) {
        return buildMapRequest(map);
    }

    public Request buildMapRequest(Map map) {
        return ApiConfig.get().buildRequestFromMap(map);
    }
}
