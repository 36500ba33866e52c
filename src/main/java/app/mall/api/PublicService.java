/*
 * Declares three form-encoded POST endpoints whose paths resolve against the base URL of the
 * Retrofit that PublicRepository builds, with each map entry sent as one form field.
 */
package app.mall.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PublicService {

    @FormUrlEncoded
    @POST("netcheck/netstatesend")
    Observable<Object> sendNetState(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("public/index")
    Observable<Object> getIndex(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("public/crash")
    Observable<Object> reportCrash(@FieldMap Map<String, Object> param);

}
