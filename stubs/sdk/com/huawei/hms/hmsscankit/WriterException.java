/*
 * Stand-in for the Huawei HMS scan kit, which Maven Central does not serve: thrown when a code
 * bitmap cannot be built.
 */
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}
