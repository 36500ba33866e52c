/*
 * Re-encodes a Bitmap as JPEG at falling quality until the bytes are about 100 KB or less, then
 * decodes those bytes into a new Bitmap.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Bitmap压缩
 */
public class BitmapCompressor {

    // 降低JPEG质量，将图片压缩到100KB左右
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        int quality = 100;
        // Integer division lets up to 103423 bytes pass. Retries use quality 100, 90 and so on
        // down to 10, the first being above the initial 80. After the pass at 10 the loop stops
        // whatever the size.
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
            if (quality <= 0) {
                break;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }
}
