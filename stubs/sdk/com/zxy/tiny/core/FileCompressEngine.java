/*
 * Stand-in for the Tiny image compression library, which Maven Central does not serve. The work
 * is real: the source image is decoded at most 1280 px on its long side and written as a JPEG
 * (Bitmap.compress) next to the app's cache; the callback gets the new path.
 */
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;

public class FileCompressEngine {
    public final String source;
    public Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    public FileCompressEngine(String source) {
        this.source = source;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    /**
     * Decodes and writes on the caller's thread and calls back before returning, whereas Tiny does
     * the work on a worker thread and answers on the main thread.
     */
    public void compress(FileCallback callback) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source, bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
                sample *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            decode.inPreferredConfig = options.config;
            Bitmap bitmap = BitmapFactory.decodeFile(source, decode);
            if (bitmap == null) {
                callback.callback(false, null, new IllegalArgumentException("cannot decode " + source));
                return;
            }
            File out = options.outfile != null ? new File(options.outfile)
                    : new File(Tiny.getInstance().application.getCacheDir(), "tiny_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, fos);
            }
            callback.callback(true, out.getAbsolutePath(), null);
        } catch (Exception e) {
            callback.callback(false, null, e);
        }
    }
}
