/*
 * Stand-in for the Tiny image compression library, which Maven Central does not serve: a
 * compression of one source file; asFile asks for a compressed file.
 */
package com.zxy.tiny.core;

public class CompressEngine {
    public final String source;

    public CompressEngine(String source) {
        this.source = source;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(source);
    }
}
