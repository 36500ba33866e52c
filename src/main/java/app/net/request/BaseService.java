/*
 * Base for API service classes: exposes the primary and fallback Retrofit instances from ApiConfig
 * and builds Request objects from a bean, a map or key and value arrays. Every builder delegates
 * to ApiConfig.get().
 */
package app.net.request;

import com.quanovio.app.base.model.http.bean.Request;

import lib.shared.base.core.http.request.config.ApiConfig;

import java.util.Map;

import retrofit2.Retrofit;

public class BaseService {
    /**
     * Both fields are read once at construction, so a Retrofit instance that ApiConfig supplies
     * later does not reach an existing service.
     */
    public Retrofit retrofit=ApiConfig.get().primaryRetrofit();
    public Retrofit alternateRetrofit=ApiConfig.get().fallbackRetrofit();

    public Request buildBeanRequest(Object bean){
        return  ApiConfig.get().buildRequest( bean);
    }
    public Request buildMapRequest(Map map){
        return  ApiConfig.get().buildRequestFromMap(map);
    }

    public Request buildRequest(String[] keyArray,String[] valueArray){
        return  ApiConfig.get().buildRequestFromArrays(keyArray,valueArray);
    }


    /**
     * The create methods are aliases; both map variants end in buildMapRequest.
     */
    public Request createRequest(Map map){
        return buildMapRequest(map);
    }

    public Request createRequest(String[] keyArray,String[] valueArray){
        return buildRequest(keyArray,valueArray);
    }

    public Request createRequestFromMap(Map map){
        return buildMapRequest(map);
    }

    public Request createRequestFromBean(Object bean){
        return buildBeanRequest(bean);
    }
}
