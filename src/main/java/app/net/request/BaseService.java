package app.net.request;

import com.quanovio.app.base.model.http.bean.Request;
import com.quanovio.app.base.pojo.BaseBean;

import lib.shared.base.core.http.request.config.ApiConfig;

import java.util.Map;

import retrofit2.Retrofit;

public class BaseService {
    public Retrofit primaryRetrofit=ApiConfig.get().primaryRetrofit();
    public Retrofit fallbackRetrofit=ApiConfig.get().fallbackRetrofit();
    public Retrofit retrofit=primaryRetrofit;

    public Request createRequest(Map map){
        return buildRequestFromMap(map);
    }

    public Request buildRequest(BaseBean bean){
        return  ApiConfig.get().buildRequest( bean);
    }
    public Request buildRequestFromMap(Map map){
        return  ApiConfig.get().buildRequestFromMap(map);
    }

    public Request buildRequestFromArrays(String[] keyArray,String[] valueArray){
        return  ApiConfig.get().buildRequestFromArrays(keyArray,valueArray);
    }

}
