/*
 * Retrofit turns each method into a form-encoded POST to its path, sending the map's entries as
 * fields. The reply is parsed into a Result, typed where a payload is read (the address list, a
 * Guid after a password change) and raw otherwise.
 */
package app.client.core.api.net.service;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.pojo.Address;
import com.quanovio.app.pojo.Guid;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The address, password and profile endpoints behind AccountRepository. The password change is
 * user/password/editPwd and the profile is user/user/SetUserInfo, as UserApi calls them; the code
 * does not name the address paths, which follow the server's module/controller/Action pattern.
 */
public interface AccountService {
    /**
     * The Observable sends nothing until it is subscribed, and each subscription issues a new
     * request. A null map, or a null value inside it, makes Retrofit throw instead of sending.
     */
    @POST("user/address/SetDefault")
    @FormUrlEncoded
    Observable<Result> setDefaultAddress(@FieldMap Map<String, Object> map);

    @POST("user/address/Delete")
    @FormUrlEncoded
    Observable<Result> deleteAddress(@FieldMap Map<String, Object> map);

    @POST("user/address/Insert")
    @FormUrlEncoded
    Observable<Result> addAddress(@FieldMap Map<String, Object> map);

    @POST("user/address/Lists")
    @FormUrlEncoded
    Observable<Result<List<Address>>> listAddresses(@FieldMap Map<String, Object> map);

    @POST("user/address/Update")
    @FormUrlEncoded
    Observable<Result> updateAddress(@FieldMap Map<String, Object> map);

    @POST("user/password/editPwd")
    @FormUrlEncoded
    Observable<Result<Guid>> editPassword(@FieldMap Map<String, Object> map);

    @POST("user/user/SetUserInfo")
    @FormUrlEncoded
    Observable<Result> setUserInfo(@FieldMap Map<String, Object> map);
}
