/*
 * Stand-in for the Tiny image compression library, which Maven Central does not serve: the
 * answer of a file compression (success, output path, error).
 */
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
