/*
 * Stand-in for the Tianfubao payment SDK, which Maven Central does not serve. Billing: every payment
 * answers unpaid (onFail) unless a test has called setPaidForTest(true) first.
 */
package app.shared.core.modules.pay.tianfubao;

import android.content.Context;
import android.content.Intent;

import com.quanovio.app.pojo.PayParams;

import app.shared.core.modules.pay.PayCallback;

public class TianfubaoPay {
    private static boolean paidForTest;

    private TianfubaoPay(Context context) {
    }

    public static TianfubaoPay getInstance(Context context) {
        return new TianfubaoPay(context);
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void pay(PayParams params, PayCallback callback) {
        if (paidForTest) callback.onSuccess("");
        else callback.onFail("unpaid");
    }
}
