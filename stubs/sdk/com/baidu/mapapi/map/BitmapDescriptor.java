/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: an image for the map.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    public Bitmap bitmap;
    public int resourceId;
}
