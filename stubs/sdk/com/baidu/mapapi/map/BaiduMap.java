/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: the map controller keeps the
 * settings and the marker listener the app gives it; nothing is rendered.
 */
package com.baidu.mapapi.map;

public class BaiduMap {
    public boolean mapPoi;
    public boolean myLocationEnabled;
    public MyLocationConfiguration myLocationConfiguration;
    public OnMarkerClickListener markerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void showMapPoi(boolean show) { mapPoi = show; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void clear() { }
}
