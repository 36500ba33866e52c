package com.tencent.msdk.dns;

import android.util.Log;

/**
 * Stand-in for the Tencent HTTPDNS SDK (com.tencent.msdk.dns), which no registry serves: its log.
 * Info and debug lines are written only when IS_DEBUG is set; errors always.
 */
public class DnsLog {

    public static final String TAG = "MSDKDns";
    public static boolean isDebug;

    public static void info(String message) {
        if (isDebug) {
            Log.i(TAG, message);
        }
    }

    public static void debug(String message) {
        if (isDebug) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
