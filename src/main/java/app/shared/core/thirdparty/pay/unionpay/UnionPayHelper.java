/*
 * Starts a UnionPay payment and routes its activity result back. pay parks the callback in the
 * static pending and starts the plug-in; the hosting screen must pass its onActivityResult data to
 * handleActivityResult, which takes and clears pending and reports success only for a "success"
 * result.
 */
package app.shared.core.thirdparty.pay.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.quanovio.app.pojo.PayParams;
import com.unionpay.UPPayAssistEx;

import app.pay.WXPayCallback;

/**
 * UnionPay: pay hands the server's trade number (tn) to the UnionPay plug-in; its answer comes back
 * to the screen's onActivityResult as the "pay_result" extra (success, fail or cancel), which
 * handleActivityResult passes to the waiting callback.
 */
public class UnionPayHelper {

    public static WXPayCallback pending;
    public final Activity activity;

    public UnionPayHelper(Activity activity) {
        this.activity = activity;
    }

    public static UnionPayHelper getInstance(Activity activity) {
        return new UnionPayHelper(activity);
    }

    public void pay(PayParams params, WXPayCallback callback) {
        pending = callback;
        // When params.serverMode is null the mode "00" is passed instead.
        String mode = params.serverMode == null ? "00" : params.serverMode;
        // If startPay does not report the plug-in valid, pending is cleared and the callback fails
        // at once with an empty message.
        if (UPPayAssistEx.startPay(activity, null, null, params.tn, mode) != UPPayAssistEx.PLUGIN_VALID) {
            pending = null;
            callback.onFail("");
        }
    }

    public static void handleActivityResult(Intent data) {
        // With no data or no waiting callback the result is dropped, and pending is left as it
        // was.
        if (data == null || pending == null) {
            return;
        }
        WXPayCallback callback = pending;
        pending = null;
        String result = data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(result)) {
            callback.onSuccess(result);
        } else {
            callback.onFail(result == null ? "" : result);
        }
    }
}
