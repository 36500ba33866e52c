/*
 * Sends a server-prepared WeChat Pay order through the WeChat SDK and reports only a failure to
 * send; unlike WeiXinPay it keeps no pending callback, so this callback hears nothing after a
 * successful send.
 */
package app.shared.core.thirdparty.pay.wxpay;

import android.app.Activity;

import com.quanovio.app.pojo.PayParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.WXPayCallback;
import app.util.ApiConfig;

/**
 * WeChat Pay through the WeChat SDK: getState tells whether WeChat can take a payment, pay sends
 * the server's prepay order to WeChat (the answer comes back to WXPayEntryActivity).
 */
public class WxPayHelper {

    public static class State {
        public boolean success;
    }

    public final IWXAPI api;

    public WxPayHelper(Activity activity) {
        // The API is created with the share app id here, but pay registers it with the order's own
        // appid.
        api = WXAPIFactory.createWXAPI(activity, ApiConfig.getShareWx());
    }

    public static WxPayHelper getInstance(Activity activity) {
        return new WxPayHelper(activity);
    }

    public State getState() {
        State state = new State();
        state.success = api.isWXAppInstalled();
        return state;
    }

    public void pay(PayParams params, WXPayCallback callback) {
        // A missing WeChat app fails at once with an empty message, before anything is registered.
        if (!api.isWXAppInstalled()) {
            callback.onFail("");
            return;
        }
        api.registerApp(params.appid);
        PayReq req = new PayReq();
        req.appId = params.appid;
        req.partnerId = params.partnerid;
        req.prepayId = params.prepayid;
        req.packageValue = params.packageValue;
        req.nonceStr = params.noncestr;
        req.timeStamp = params.timestamp;
        req.sign = params.sign;
        // sendReq returning false means WeChat did not take the request; onSuccess is never called
        // from this class.
        if (!api.sendReq(req)) {
            callback.onFail("");
        }
    }
}
