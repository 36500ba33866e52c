/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk), which Maven Central does not serve: no
 * payment can be made, so every order comes back unpaid (resultStatus 6001, cancelled by the user).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is ignored here; the real PayTask uses it to open the payment page.
     */
    public PayTask(Activity activity) {
    }

    /** Version 1 answer: "resultStatus={6001};memo={};result={}". */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={};result={}";
    }

    /** Version 2 answer: resultStatus 6001, empty memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
