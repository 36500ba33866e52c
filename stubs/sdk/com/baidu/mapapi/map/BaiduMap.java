/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: only the members this app calls.
 * Keeps the settings and the current status; nothing is drawn.
 */
package com.baidu.mapapi.map;

public class BaiduMap {
    public MyLocationConfiguration locationConfiguration;
    public boolean myLocationEnabled;
    public boolean showMapPoi = true;
    public MapStatus mapStatus = new MapStatus();

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.locationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void showMapPoi(boolean show) {
        this.showMapPoi = show;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
