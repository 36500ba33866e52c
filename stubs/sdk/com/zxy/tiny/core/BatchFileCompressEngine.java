/*
 * Stand-in for the Tiny image compression library, which Maven Central does not serve. Each source
 * is compressed for real by FileCompressEngine into a temporary JPEG; the callback gets the new
 * paths in the order of the sources, or failure and the first error.
 */
package com.zxy.tiny.core;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;

public class BatchFileCompressEngine {
    public final String[] sources;
    public Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    public BatchFileCompressEngine(String[] sources) {
        this.sources = sources;
    }

    public BatchFileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    /**
     * Runs on the caller's thread and calls back before returning, whereas Tiny compresses on a
     * worker thread and answers on the main thread.
     */
    public void batchCompress(FileBatchCallback callback) {
        String[] out = new String[sources.length];
        Throwable[] error = new Throwable[1];
        for (int i = 0; i < sources.length && error[0] == null; i++) {
            final int index = i;
            Tiny.FileCompressOptions one = new Tiny.FileCompressOptions();
            one.config = options.config;
            one.quality = options.quality;
            try {
                one.outfile = File.createTempFile("tiny_", ".jpg").getAbsolutePath();
            } catch (Exception e) {
                error[0] = e;
                break;
            }
            new FileCompressEngine(sources[i]).withOptions(one).compress((ok, outfile, t) -> {
                if (ok) {
                    out[index] = outfile;
                } else {
                    error[0] = t;
                }
            });
        }
        if (error[0] != null) {
            callback.callback(false, null, error[0]);
        } else {
            callback.callback(true, out, null);
        }
    }
}
