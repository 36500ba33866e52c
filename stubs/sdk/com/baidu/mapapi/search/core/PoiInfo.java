/*
 * Stand-in for the Baidu map search SDK, which Maven Central does not serve: one point of interest
 * of a search result (name and address).
 */
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
}
