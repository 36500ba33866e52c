/*
 * Scales a bitmap to an exact width and height with filtering, without keeping the aspect ratio.
 */
package app.mall.shop.util;

import android.graphics.Bitmap;

/** Bitmap helpers for share thumbnails. */
public class BitmapUtil {
    public static Bitmap resize(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
