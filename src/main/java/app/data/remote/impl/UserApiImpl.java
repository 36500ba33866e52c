/*
 * Implements the single user lookup through a Retrofit UserService and, when constructed, asks
 * DaoManager for the account DAO.
 */
package app.data.remote.impl;

import app.api2.UserApi2;
import app.shop.core.api2.remote.service.UserService;
import app.net.request.BaseService;
import app.client.core.base.model.db.DaoManager;
import com.quanovio.app.base.model.http.bean.Request;
import com.quanovio.app.base.model.http.bean.Result;
import com.quanovio.app.im.pojo.UserInfo;

import io.reactivex.Observable;

public class UserApiImpl extends BaseService implements UserApi2 {
    /**
     * This field is created from BaseService's retrofit before the constructor body runs.
     */
    public UserService userService = retrofit.create(UserService.class);

    public UserApiImpl() {
        DaoManager.getInstance().getAccountDao();
    }

    @Override
    public Observable<Result<UserInfo>> findUserByName(String token, String uname) {
        // uname is sent under username, and the lookup goes out through UserService.
        Request request = buildRequest(new String[]{"username"}, new String[]{uname});
        return userService.findUserByName(request.map);
    }
}
