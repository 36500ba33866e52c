/*
 * Stand-in for the Baidu map SDK, which Maven Central does not serve: makes map images; the bitmap
 * is only kept, as nothing is drawn.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        BitmapDescriptor descriptor = new BitmapDescriptor();
        descriptor.bitmap = bitmap;
        return descriptor;
    }

    /**
     * Keeps the id; the real factory decodes the image.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        BitmapDescriptor descriptor = new BitmapDescriptor();
        descriptor.resourceId = resourceId;
        return descriptor;
    }
}
