/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: the map view is a plain View
 * that draws nothing; its BaiduMap only keeps the state the app sets.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    public final BaiduMap map = new BaiduMap();
    public boolean zoomControls = true;

    public MapView(Context context) { super(context); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public BaiduMap getMap() { return map; }

    public void showZoomControls(boolean show) { zoomControls = show; }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }
}
