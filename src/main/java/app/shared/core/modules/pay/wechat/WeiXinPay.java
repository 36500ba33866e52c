/*
 * Starts a WeChat Pay request and routes its answer back. pay stores the callback in the static
 * pending before sending; deliver, called later with WeChat's error code, takes and clears pending
 * and calls onSuccess or onFail. Only one payment can wait at a time, since a second pay replaces
 * the first callback.
 */
package app.shared.core.modules.pay.wechat;

import android.content.Context;

import com.quanovio.app.pojo.PayParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.shared.core.modules.pay.PayCallback;
import app.util.ApiConfig;

/**
 * WeChat Pay through the WeChat SDK (app id from the share-WeChat setting). The answer comes back
 * through WXPayEntryActivity, which hands the error code to deliver().
 */
public class WeiXinPay {

    public static class Status {
        public boolean available;
    }

    public static PayCallback pending;
    private final IWXAPI api;

    private WeiXinPay(Context context) {
        // The API is created and registered with the app id from ApiConfig.getShareWx, not with
        // the order's appid.
        api = WXAPIFactory.createWXAPI(context, ApiConfig.getShareWx());
        api.registerApp(ApiConfig.getShareWx());
    }

    public static WeiXinPay getInstance(Context context) {
        return new WeiXinPay(context);
    }

    public Status getStatus() {
        Status status = new Status();
        status.available = api.isWXAppInstalled();
        return status;
    }

    public void pay(PayParams params, PayCallback callback) {
        // Without the WeChat app the callback fails at once and pending is left untouched.
        if (!api.isWXAppInstalled()) {
            callback.onFail("WeChat is not installed");
            return;
        }
        PayReq req = new PayReq();
        req.appId = params.appid;
        req.partnerId = params.partnerid;
        req.prepayId = params.prepayid;
        req.packageValue = params.packageValue;
        req.nonceStr = params.noncestr;
        req.timeStamp = params.timestamp;
        req.sign = params.sign;
        // Set before sendReq so an answer arriving through deliver finds the callback; cleared
        // again if sendReq returns false.
        pending = callback;
        if (!api.sendReq(req)) {
            pending = null;
            callback.onFail("WeChat refused the request");
        }
    }

    /** WeChat's answer (0 = paid; -1 failed; -2 cancelled). */
    public static void deliver(int errCode) {
        // Read and cleared first, so a second delivery for the same payment finds null and does
        // nothing.
        PayCallback callback = pending;
        pending = null;
        if (callback == null) return;
        if (errCode == 0) callback.onSuccess("");
        else callback.onFail(String.valueOf(errCode));
    }
}
