/*
 * Stand-in for the UnionPay payment plug-in SDK (com.unionpay), which Maven Central does not
 * serve: the plug-in is never present, so startPay answers PLUGIN_NOT_FOUND and nothing is paid.
 */
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
