/*
 * Retrofit interface for the share-data endpoint: a form-encoded POST whose fields come from the
 * given map.
 */
package app.share.data;

import com.quanovio.app.base.fragment.mall.model.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShareApi {

    @FormUrlEncoded
    @POST("user/share/GetShareData")
    Observable<BaseEntity> getShareData(@FieldMap Map<String, Object> params);

}
