/*
 * Stand-in for the Tiny image compression library, which Maven Central does not serve: a
 * compression of several source files; batchAsFile asks for compressed files.
 */
package com.zxy.tiny.core;

public class BatchCompressEngine {
    public final String[] sources;

    public BatchCompressEngine(String[] sources) {
        this.sources = sources;
    }

    public BatchFileCompressEngine batchAsFile() {
        return new BatchFileCompressEngine(sources);
    }
}
