/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: a labelled place of the map
 * that was tapped (a plain view shows none, so none is ever delivered).
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
