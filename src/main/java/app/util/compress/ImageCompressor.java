/*
 * Downscales an image file by a power-of-two sample size until its longer side is at most about
 * 1280 px, writes it as an 80-quality JPEG into the cache directory and returns the new path.
 * compress runs this on a new thread and posts the result to the main looper; compressNow is the
 * synchronous worker and returns null on any failure. Files whose name maps to a non-image content
 * type are returned unchanged.
 */
package app.util.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import app.core.AppContext;

/**
 * Shrinks an image file to at most 1280 px on its long side as an 80% JPEG in the app cache,
 * off the main thread; the callback runs on the main thread. A file that is not an image (a product
 * video) is handed on as it is.
 */
public class ImageCompressor {
    public static ImageCompressor instance;
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    /**
     * Each call starts its own thread; the callback gets onFailed when compressNow returned null
     * and onCompressed with the new path otherwise.
     */
    public void compress(final String path, final CompressCallback callback) {
        new Thread(() -> {
            String out = compressNow(path);
            handler.post(() -> {
                if (out == null) {
                    callback.onFailed();
                } else {
                    callback.onCompressed(out);
                }
            });
        }).start();
    }

    public static String compressNow(String path) {
        try {
            // The guess uses only the file name; an unknown extension gives null, so such a file
            // still goes through decoding.
            String type = java.net.URLConnection.guessContentTypeFromName(path);
            if (type != null && !type.startsWith("image/")) {
                return path;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixel memory is allocated.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            // Example: a 4000x3000 image gives 4000, then 2000, then 1000 at sample 4, which stops
            // the loop and decodes at about 1000x750. Unreadable bounds leave sample at 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            // A file the decoder cannot read is reported as a failure.
            if (bitmap == null) {
                return null;
            }
            // The name carries the current time in milliseconds; files written here are not
            // deleted by this class.
            File file = new File(AppContext.getContext().getCacheDir(), "cmp_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
