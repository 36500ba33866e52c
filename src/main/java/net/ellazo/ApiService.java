/*
 * Declares one form-encoded POST to a full URL given per call, emitting the reply body as a
 * JsonObject.
 */
package net.ellazo;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST
    Observable<JsonObject> postForm(@Url String url, @FieldMap Map<String, Object> params);

}
