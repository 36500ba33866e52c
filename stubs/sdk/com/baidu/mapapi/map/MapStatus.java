/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: the map's state (centre).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public LatLng target;
}
