/*
 * Retrofit interface with one form POST that looks up another user's info from the fields in the
 * map; PayService.findUserByName declares the same path.
 */
package app.shop.core.api2.remote.service;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.pojo.UserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Looks a user up by name (user/user/GetOtherInfo, as UserApi calls it).
 */
public interface UserService {
    @POST("user/user/GetOtherInfo")
    @FormUrlEncoded
    Observable<Result<UserInfo>> findUserByName(@FieldMap Map<String, Object> map);
}
