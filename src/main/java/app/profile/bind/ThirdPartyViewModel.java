/*
 * Handles third-party account linking: reading a linked account, listing bind status, unbinding by
 * type and binding a social account. Each call goes through the shared UserApi and reports into
 * the single results stream as a Response2 tagged with an operation string. Null successes are
 * dropped, and errors and failures publish their message after the base callback has run.
 */
package app.profile.bind;

import android.app.Application;

import com.quanovio.app.lg4e.entity.Account;
import com.quanovio.app.pojo.BindStatus;

import app.api2.UserApi;
import app.base.BaseViewModel;
import app.cache.CacheLiveData;
import app.cache.Response2;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdPartyViewModel extends BaseViewModel {

    /**
     * One stream serves all four operations, so observers branch on the tags "getThirdPartyInfo",
     * "getBindStatus", "gOUnBindThirdLogin" and "bindUser".
     */
    public CacheLiveData<Response2> results = new CacheLiveData<>();
    public final UserApi api = UserApi.getInstance();

    public ThirdPartyViewModel(Application application) {
        super(application);
    }

    /**
     * The caller supplies the parameters, and the success payload is an Account object.
     */
    public void getThirdPartyInfo(Map<String, String> params, boolean isShowLoading) {
        api.getThirdPartyInfo(params, new ApiCallback<Account>(this, isShowLoading) {
            @Override
            public void onSuccess(Account msg) {
                if (msg == null) {
                    return;
                }
                results.cacheValue(
                        new Response2("getThirdPartyInfo", 1, msg));
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs before the message is published.
                super.onError(e);
                results.cacheValue(new Response2("getThirdPartyInfo", e.getMessage()));
                LogUtil.logInfo("abk", " getThirdPartyInfo ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Account data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("getThirdPartyInfo", msg));
                LogUtil.logInfo("abk", " getThirdPartyInfo ==> onFaile : " + msg);
            }
        });

    }

    /**
     * Returns the public results field itself.
     */
    public CacheLiveData<Response2> getResults() {
        return results;
    }

    /**
     * 获取三方绑定信息
     * @param isShowLoading
     */
    public void loadBindStatus(boolean isShowLoading) {
        // The request carries no parameters; the empty map is still passed.
        Map<String, Object> param = new HashMap<>();
        // Published as "getBindStatus", not under the method name loadBindStatus.
        api.getSocialBindList(param, new ApiCallback<List<BindStatus>>(this, isShowLoading) {
            @Override
            public void onSuccess(List<BindStatus> data) {
                // A null list publishes nothing, while an empty list is published as a normal
                // success.
                if (data == null) {
                    return;
                }
                results.cacheValue(new Response2("getBindStatus", 1, data));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("getBindStatus", e.getMessage()));
                LogUtil.logInfo("abk", " getBindStatus ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, List<BindStatus> data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("getBindStatus", msg));
                LogUtil.logInfo("abk", " getBindStatus ==> onFaile : " + msg);
            }
        });
    }

    /**
     * 取消绑定
     * @param type
     * @param isShowLoading
     */
    public void unbindThirdLogin(String type, boolean isShowLoading) {
        Map<String, Object> param = new HashMap<>();
        // The type string is sent unchanged under the key "type" to choose the linked account to
        // remove.
        param.put("type", type);
        api.unbindUser(param, new ApiCallback<Object>(this, isShowLoading) {
            @Override
            public void onSuccess(Object msg) {
                if (msg == null) {
                    return;
                }
                // Observers must match this tag exactly, including its mixed case.
                results.cacheValue(new Response2("gOUnBindThirdLogin", 1, msg));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("gOUnBindThirdLogin", e.getMessage()));
                LogUtil.logInfo("abk", " gOUnBindThirdLogin ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Object data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("gOUnBindThirdLogin", msg));
                LogUtil.logInfo("abk", " gOUnBindThirdLogin ==> onFaile : " + msg);
            }
        });

    }

    /**
     * 绑定三方登录
     * @param param
     * @param isShowLoading
     */
    public void bindUser(Map<String, String> param, boolean isShowLoading) {
        // Calls bindSocial with the caller's map. Only null is filtered out, so a false Boolean is
        // still published as a success entry.
        api.bindSocial(param, new ApiCallback<Boolean>(this, isShowLoading) {
            @Override
            public void onSuccess(Boolean data) {
                if (data == null) {
                    return;
                }
                results.cacheValue(new Response2("bindUser", 1, data));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("bindUser", e.getMessage()));
                LogUtil.logInfo("abk", " bindUser ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Boolean data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("bindUser", msg));
                LogUtil.logInfo("abk", " bindUser ==> onFaile : " + msg);
            }
        });
    }

}
