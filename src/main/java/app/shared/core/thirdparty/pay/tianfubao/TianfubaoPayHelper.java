/*
 * Offers the same pay entry point as the other pay helpers but never starts a payment: pay always
 * calls onFail with an empty message, at once and on the calling thread, so a waiting caller
 * always sees failure.
 */
package app.shared.core.thirdparty.pay.tianfubao;

import android.app.Activity;

import com.quanovio.app.pojo.PayParams;

import app.pay.WXPayCallback;

/**
 * Tianfubao payments. Its SDK is not in the build (no public repository serves it), so a payment
 * cannot be made here and the order stays unpaid.
 */
public class TianfubaoPayHelper {

    public final Activity activity;

    public TianfubaoPayHelper(Activity activity) {
        this.activity = activity;
    }

    public static TianfubaoPayHelper getInstance(Activity activity) {
        return new TianfubaoPayHelper(activity);
    }

    public void pay(PayParams params, WXPayCallback callback) {
        callback.onFail("");
    }
}
