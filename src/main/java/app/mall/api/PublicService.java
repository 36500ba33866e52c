package app.mall.api;

import h.a.q;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * These paths resolve against the base URL set in PublicRepository, not against ApiConfig's.
 */
public interface PublicService {

    @FormUrlEncoded
    @POST("netcheck/netstatesend")
    q<Object> sendNetState(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("public/index")
    q<Object> getIndex(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("public/crash")
    q<Object> reportCrash(@FieldMap Map<String, Object> param);

}
