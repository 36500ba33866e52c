/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: a place search is a query to
 * Baidu's map service, so here every search finds nothing. The listener gets, on the main thread,
 * a result with an empty place list and error RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final OnGetPoiSearchResultListener target = listener;
        if (target == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        new Handler(Looper.getMainLooper()).post(() -> target.onGetPoiResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
