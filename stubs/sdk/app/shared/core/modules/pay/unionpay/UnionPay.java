/*
 * Stand-in for the UnionPay payment SDK, which Maven Central does not serve. Billing: every payment
 * answers unpaid (onFail) unless a test has called setPaidForTest(true) first.
 */
package app.shared.core.modules.pay.unionpay;

import android.content.Context;
import android.content.Intent;

import com.quanovio.app.pojo.PayParams;

import app.shared.core.modules.pay.PayCallback;

public class UnionPay {
    private static boolean paidForTest;

    private UnionPay(Context context) {
    }

    public static UnionPay getInstance(Context context) {
        return new UnionPay(context);
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void pay(PayParams params, PayCallback callback) {
        if (paidForTest) callback.onSuccess("");
        else callback.onFail("unpaid");
    }

    /** The SDK's answer arrives as an activity result; the stand-in has already answered. */
    public static void handleResult(Intent data) {
    }
}
