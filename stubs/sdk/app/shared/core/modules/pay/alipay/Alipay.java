/*
 * Stand-in for the Alipay payment SDK, which Maven Central does not serve. Billing: every payment
 * answers unpaid (onFail) unless a test has called setPaidForTest(true) first.
 */
package app.shared.core.modules.pay.alipay;

import android.content.Context;

import com.quanovio.app.pojo.PayParams;

import app.shared.core.modules.pay.PayCallback;

public class Alipay {
    private static boolean paidForTest;
    private final PayCallback callback;

    private Alipay(Context context, PayCallback callback) {
        this.callback = callback;
    }

    public static Alipay getInstance(Context context, PayCallback callback) {
        return new Alipay(context, callback);
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void pay(PayParams params) {
        if (paidForTest) callback.onSuccess("");
        else callback.onFail("unpaid");
    }
}
