/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: only the members this app calls.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
