/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: the description of an overlay
 * to add; BaiduMap.addOverlay turns it into the overlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build();
}
