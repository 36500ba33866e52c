/*
 * Runs the bank-card requests: setting a default card, deleting a card, listing banks and cards,
 * adding a card and reading the user. Every outcome is published into the single results stream as
 * a Response2 tagged with an operation string. Observers tell the operations apart by that tag,
 * and tell per-item actions apart by the echoed list position. Each callback follows the same
 * pattern: null success payloads are dropped, while errors and failures first call the base
 * callback and then publish the message. Approval state bypasses the stream and goes straight into
 * approveState.
 */
package app.profile.bind;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.quanovio.app.im.pojo.UserInfo;
import com.quanovio.app.pojo.ApproveState;
import com.quanovio.app.pojo.Bank;
import com.quanovio.app.pojo.BankCard;

import app.api2.UserApi;
import app.base.BaseViewModel;
import app.cache.CacheLiveData;
import app.cache.Response2;
import app.shop.core.net.http.request.callback.ApiCallback;
import lib.shared.base.core.http.request.config.ApiConfig;
import app.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardViewModel extends BaseViewModel {

    /**
     * Shared by every request in this class, so one observer receives all outcomes and must branch
     * on the Response2 tag, for example "delBankCard" versus "setDefaultBankCard".
     */
    public CacheLiveData<Response2> results = new CacheLiveData<>();
    public final UserApi api = UserApi.getInstance();
    //认证信息
    public MutableLiveData<ApproveState> approveState = new MutableLiveData<>();
    public BankCardViewModel(Application application) {
        super(application);
    }

    /**
     * 更新银行卡为默认
     * @param id
     * @param position
     * @param isShowLoading
     */
    public void setDefaultBankCard(String id, int position, boolean isShowLoading) {
        Map<String, Object> param = new HashMap<>();
        // The card id is the only request parameter.
        param.put("id", id);
        // isShowLoading is handed to the base callback unchanged; what it does there is up to
        // ApiCallback.
        api.setDefaultBank(param, new ApiCallback<Object>(this, isShowLoading) {
            @Override
            public void onSuccess(Object msg) {
                // A null body on success publishes nothing, so observers get no event at all for
                // it, neither success nor failure.
                if (msg == null) {
                    return;
                }
                // position is passed through untouched so the observer can tell which list row the
                // default change applies to.
                results.cacheValue(
                        new Response2("setDefaultBankCard", 1, msg, position));
            }

            @Override
            public void onError(Throwable e) {
                // Calling super first keeps the base callback's own error handling, and the result
                // is published after it.
                super.onError(e);
                // Error entries use the message constructor plus position; e.getMessage() can be
                // null for an exception without a message, and that null is stored as is.
                results.cacheValue(
                        new Response2("setDefaultBankCard", e.getMessage(), position));
                LogUtil.logInfo("abk", " setDefaultBankCard ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Object data, Throwable e) {
                super.onFailure(msg, data, e);
                // Server-side failures carry msg instead of an exception message but use the same
                // tag, so observers handle errors and failures alike.
                results.cacheValue(new Response2("setDefaultBankCard", msg, position));
                LogUtil.logInfo("abk", " setDefaultBankCard ==> onFaile : " + msg);
            }
        });

    }

    /**
     * 获取个人信息
     * @param isShowLoading
     */
    public void getUserInfo(boolean isShowLoading) {
        Map<String, Object> param = new HashMap<>();
        // The user record goes into the shared results stream under "getUserInfo" rather than into
        // a dedicated field.
        api.getCurrentUserInfo(param, new ApiCallback<UserInfo>(this, isShowLoading) {
            @Override
            public void onSuccess(UserInfo data) {
                if (data == null) {
                    return;
                }
                results.cacheValue(new Response2("getUserInfo", 1, data));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("getUserInfo", e.getMessage()));
                LogUtil.logInfo("abk", " getUserInfo ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, UserInfo data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("getUserInfo", msg));
                LogUtil.logInfo("abk", " getUserInfo ==> onFaile : " + msg);
            }
        });

    }

    /**
     * 删除银行卡信息
     * @param id
     * @param position
     * @param isShowLoading
     */
    public void deleteBankCard(String id, int position, boolean isShowLoading) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        // Published as "delBankCard", not the method name, so observers must match that exact
        // string.
        api.deleteBank(param, new ApiCallback<Object>(this, isShowLoading) {
            @Override
            public void onSuccess(Object msg) {
                if (msg == null) {
                    return;
                }
                results.cacheValue(
                        new Response2("delBankCard", 1, msg, position));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(
                        new Response2("delBankCard", e.getMessage(), position));
                LogUtil.logInfo("abk", " delBankCard ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Object data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("delBankCard", msg, position));
                LogUtil.logInfo("abk", " delBankCard ==> onFaile : " + msg);
            }
        });

    }

    /**
     * 获取银行卡信息
     * @param isShowLoading
     */
    public void getBankList(boolean isShowLoading) {
        Map<String, Object> param = new HashMap<>();
        // Calls getBankConfig, not getBankList, and publishes the List<Bank> under "getBankList".
        api.getBankConfig(param, new ApiCallback<List<Bank>>(this, isShowLoading) {
            @Override
            public void onSuccess(List<Bank> datas) {
                if (datas == null) {
                    return;
                }
                results.cacheValue(new Response2("getBankList", 1, datas));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("getBankList", e.getMessage()));
                LogUtil.logInfo("abk", " getBankList ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, List<Bank> data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("getBankList", msg));
                LogUtil.logInfo("abk", " getBankList ==> onFaile : " + msg);
            }
        });
    }

    /**
     * 获取银行卡信息
     * @param isShowLoading
     */
    public void getBankCardList(boolean isShowLoading) {
        Map<String, Object> param = new HashMap<>();
        // Conversely, this calls api.getBankList and receives a single BankCard object, which it
        // publishes under "getBankCardList".
        api.getBankList(param, new ApiCallback<BankCard>(this, isShowLoading) {
            @Override
            public void onSuccess(BankCard data) {
                if (data == null) {
                    return;
                }
                results.cacheValue(new Response2("getBankCardList", 1, data));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("getBankCardList", e.getMessage()));
                LogUtil.logInfo("abk", " getBankCardList ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, BankCard data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("getBankCardList", msg));
                LogUtil.logInfo("abk", " getBankCardList ==> onFaile : " + msg);
            }
        });

    }

    /**
     * 添加银行卡
     *
     * @param param
     * @param isShowLoading
     */
    public void addBankCard(BankCard.Card param, boolean isShowLoading) {
        // ApiConfig converts the Card object into the parameter map that is sent with the request.
        Map<String, Object> params = ApiConfig.getInstance().toParamMap(param);
        api.addBank(params, new ApiCallback<Object>(this, isShowLoading) {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                // No position is attached here, unlike setDefaultBankCard and deleteBankCard.
                results.cacheValue(new Response2("addBankCard", 1, data));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                results.cacheValue(new Response2("addBankCard", e.getMessage()));
                LogUtil.logInfo("abk", " addBankCard ==> onError : " + e.getMessage());
            }

            @Override
            public void onFailure(String msg, Object data, Throwable e) {
                super.onFailure(msg, data, e);
                results.cacheValue(new Response2("addBankCard", msg));
                LogUtil.logInfo("abk", " addBankCard ==> onFaile : " + msg);
            }
        });
    }

    /**
     * 获取认证信息
     * @param params
     */
    public void requestApprove(Map<String,Object> params) {
        // params is passed to the API as given and the loading flag is always true. Only onSuccess
        // is overridden and a null result is ignored, so errors and failures never change
        // approveState.
        api.getApproveInfo(params, new ApiCallback<ApproveState>(this,true) {
            @Override
            public void onSuccess(ApproveState approveState) {
                if(approveState == null)
                    return;
                BankCardViewModel.this.approveState.setValue(approveState);
            }
        });
    }

    /**
     * Returns the same instance as the public field, so both access paths observe one stream.
     */
    public CacheLiveData<Response2> getResults() {
        return results;
    }
}
