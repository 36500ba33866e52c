/*
 * Declares one lookup of a user by name, returning an Observable of Result holding UserInfo.
 */
package app.api2;

import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.pojo.UserInfo;

import io.reactivex.Observable;

/**
 * User Api
 */

public interface UserApi2 {
    Observable<Result<UserInfo>> findUserByName(String token, String uname);
}
