/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: a geocode is a query to
 * Baidu's map service, so here every reverse geocode finds nothing. The listener gets, on the main
 * thread, a result with the asked point, no address and error RESULT_NOT_FOUND, unless a test gives
 * the map service's answer in {@link #answer}.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    /** The map service's answer (its places) a test gives; null: nothing is found. */
    public static ReverseGeoCodeResult answer;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target == null) {
            return false;
        }
        final ReverseGeoCodeResult result = answer != null ? answer : new ReverseGeoCodeResult();
        // A test's answer object is shared, and each lookup overwrites its location with the asked
        // point.
        result.location = option.location;
        new Handler(Looper.getMainLooper()).post(() -> target.onGetReverseGeoCodeResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
