/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: a marker at a point, with the
 * extra data the app attached to it.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    public LatLng position;
    public BitmapDescriptor icon;
    public int zIndex;
}
