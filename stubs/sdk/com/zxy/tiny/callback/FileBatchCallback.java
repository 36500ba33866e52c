/*
 * Stand-in for the Tiny image compression library, which Maven Central does not serve: the
 * answer of a batch file compression (success, output paths, error).
 */
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile, Throwable t);
}
