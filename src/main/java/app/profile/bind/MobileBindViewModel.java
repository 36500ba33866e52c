/*
 * Drives phone and email verification and binding: sending a code, checking an unbind code and
 * binding the account, each through the shared UserApi. Every outcome lands in the single results
 * stream as a Response2 keyed by a tag string. Success entries are built from the literal 1 and
 * the payload, and error and failure entries from the message. Several method pairs reuse one tag
 * while calling different endpoints, so an observer cannot tell from the tag which of the pair
 * answered. Code-sending requests also echo isNewRegist back in every entry.
 */
package app.profile.bind;

import android.app.Application;

import app.api2.UserApi;
import app.base.BaseViewModel;
import app.cache.CacheLiveData;
import app.cache.Response2;
import app.shop.core.net.http.request.callback.ApiCallback;
import app.util.LogUtil;

import java.util.Map;
import java.util.TreeMap;

public class MobileBindViewModel extends BaseViewModel {

    public CacheLiveData<Response2> results = new CacheLiveData<>();
    public final UserApi api = UserApi.getInstance();

    public MobileBindViewModel(Application application) {
        super(application);
    }

    /**
     * Requests a code through getEmailVerify, yet it shares the "getRegistSmsVerify" tag with
     * getRegistSmsVerify below.
     */
    public void sendRegistSmsVerify(String phone, int isNewRegist, boolean isShowLoading) {
        // A TreeMap keeps its keys sorted, so "account" comes before "is_new" when the map is
        // iterated.
        Map<String, String> param = new TreeMap<>();
        param.put("account", phone);
        // String concatenation turns the int into text, for example 1 becomes "1", because the map
        // only holds strings.
        param.put("is_new", "" + isNewRegist);
        api.getEmailVerify(param, new ApiCallback<Boolean>(this, isShowLoading) {
            @Override
            public void onSuccess(Boolean msg) {
                // This callback has no null check, so a null Boolean is published as a success
                // payload.
                results.cacheValue(
                        new Response2("getRegistSmsVerify", 1, msg, isNewRegist));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // isNewRegist is echoed on errors too, so the observer can route failures the same
                // way it routes successes.
                results.cacheValue(new Response2("getRegistSmsVerify", e.getMessage(), isNewRegist));
                LogUtil.logInfo("abk", " getRegistSmsVerify ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Boolean data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("getRegistSmsVerify", msg, isNewRegist));
                LogUtil.logInfo("abk", " getRegistSmsVerify ==> onFaile : " + msg);
            }
        });

    }

    /**
     * 注册短信验证码
     * @param phone
     * @param isNewRegist
     * @param isShowLoading
     */
    public void getRegistSmsVerify(String phone, int isNewRegist, boolean isShowLoading) {
        Map<String, String> param = new TreeMap<>();
        param.put("account", phone);
        param.put("is_new", "" + isNewRegist);
        // Same request shape as sendRegistSmsVerify, but sent to getMobileVerify.
        api.getMobileVerify(param, new ApiCallback<Boolean>(this, isShowLoading) {
            @Override
            public void onSuccess(Boolean msg) {
                results.cacheValue(
                        new Response2("getRegistSmsVerify", 1, msg, isNewRegist));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("getRegistSmsVerify", e.getMessage(), isNewRegist));
                LogUtil.logInfo("abk", " getRegistSmsVerify ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Boolean data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("getRegistSmsVerify", msg, isNewRegist));
                LogUtil.logInfo("abk", " getRegistSmsVerify ==> onFaile : " + msg);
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
     * The caller builds the whole parameter map, and this method adds nothing to it.
     */
    public void checkUnBindVerify(Map<String, String> param, boolean isShowLoading) {
        // Calls checkEmailVerify and publishes under "checkUnBindVerify".
        api.checkEmailVerify(param, new ApiCallback<Boolean>(this, isShowLoading) {
            @Override
            public void onSuccess(Boolean msg) {
                if (msg == null) {
                    return;
                }
                results.cacheValue(
                        new Response2("checkUnBindVerify", 1, msg));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("checkUnBindVerify", e.getMessage()));
                LogUtil.logInfo("abk", " checkUnBindVerify ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Boolean data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("checkUnBindVerify", msg));
                LogUtil.logInfo("abk", " checkUnBindVerify ==> onFaile : " + msg);
            }
        });

    }

    /**
     * 验证手机解绑的验证码
     * @param param
     * @param isShowLoading
     */
    public void checkUnBindCode(Map<String, String> param, boolean isShowLoading) {
        // Calls checkSmsVerify but publishes under the same "checkUnBindVerify" tag as
        // checkUnBindVerify, so one observer branch serves both.
        api.checkSmsVerify(param, new ApiCallback<Boolean>(this, isShowLoading) {
            @Override
            public void onSuccess(Boolean msg) {
                // A null Boolean is dropped and no event reaches observers, while a false value is
                // published as a normal success entry.
                if (msg == null) {
                    return;
                }
                results.cacheValue(
                        new Response2("checkUnBindVerify", 1, msg));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("checkUnBindVerify", e.getMessage()));
                LogUtil.logInfo("abk", " checkUnBindVerify ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Boolean data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("checkUnBindVerify", msg));
                LogUtil.logInfo("abk", " checkUnBindVerify ==> onFaile : " + msg);
            }
        });
    }

    /**
     * 绑定手机
     * @param param
     * @param isShowLoading
     */
    public void bindMobile(Map<String, String> param, boolean isShowLoading) {
        // Binds through api.bindMobile, using the parameter map exactly as the caller built it.
        api.bindMobile(param, new ApiCallback<Object>(this, isShowLoading) {
            @Override
            public void onSuccess(Object msg) {
                if (msg == null) {
                    return;
                }
                results.cacheValue(
                        new Response2("bindMobile", 1, msg));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("bindMobile", e.getMessage()));
                LogUtil.logInfo("abk", " bindMobile ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Object data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("bindMobile", msg));
                LogUtil.logInfo("abk", " bindMobile ==> onFaile : " + msg);
            }
        });

    }

    /**
     * 绑定手机短信
     * @param param
     * @param isShowLoading
     */
    public void bindMobileCode(Map<String, String> param, boolean isShowLoading) {
        // Calls api.bindEmail yet publishes under "bindMobile", sharing that tag with bindMobile
        // above.
        api.bindEmail(param, new ApiCallback<Object>(this, isShowLoading) {
            @Override
            public void onSuccess(Object msg) {
                if (msg == null) {
                    return;
                }
                results.cacheValue(
                        new Response2("bindMobile", 1, msg));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("bindMobile", e.getMessage()));
                LogUtil.logInfo("abk", " bindMobile ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Object data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("bindMobile", msg));
                LogUtil.logInfo("abk", " bindMobile ==> onFaile : " + msg);
            }
        });

    }

}
