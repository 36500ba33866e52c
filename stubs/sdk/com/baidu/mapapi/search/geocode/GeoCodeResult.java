/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: the result of an address
 * lookup (never asked for by this app).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    public LatLng location;
}
