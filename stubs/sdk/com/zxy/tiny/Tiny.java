/*
 * Stand-in for the Tiny image compression library, which Maven Central does not serve. Compression
 * itself is done for real with Bitmap.compress by the members the app calls.
 */
package com.zxy.tiny;

import android.app.Application;

public class Tiny {

    public static final Tiny instance = new Tiny();

    public Application application;
    public boolean debug;

    public static Tiny getInstance() {
        return instance;
    }

    public Tiny debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Where a compression starts: the source file's path. */
    public com.zxy.tiny.core.CompressEngine source(String path) {
        return new com.zxy.tiny.core.CompressEngine(path);
    }

    /** Where a batch compression starts: the source files' paths. */
    public com.zxy.tiny.core.BatchCompressEngine source(String[] paths) {
        return new com.zxy.tiny.core.BatchCompressEngine(paths);
    }

    /** Options of a file compression: the bitmap config, the JPEG quality, the output file. */
    public static class FileCompressOptions {
        public android.graphics.Bitmap.Config config = android.graphics.Bitmap.Config.ARGB_8888;
        public int quality = 76;
        public String outfile;
    }
}
