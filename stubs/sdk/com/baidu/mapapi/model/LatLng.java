/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: a plain latitude/longitude
 * pair (the app keeps the location in a setting, LocationPrefs).
 */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
