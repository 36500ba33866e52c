/*
 * Keeps the user-facing message, the code and the showToast flag together, so a single catch site
 * can decide what to show.
 */
package com.quanovio.app.base.model.http.exception;

/**
 * A request failure with a message for the user and an error code (1000 unknown, 1001 parse,
 * 1002 connect, 1003 HTTP, 1005 SSL, 1006 timeout/host); the original error is the cause.
 */
public class ResponseThrowable extends Exception {
    public int code;
    public String message;
    /**
     * Only stored here; callers read it to decide whether the message is shown as a toast.
     */
    public boolean showToast;

    public ResponseThrowable(Throwable throwable, String message, int code, boolean showToast) {
        super(message, throwable);
        this.message = message;
        this.code = code;
        this.showToast = showToast;
    }

    public int getCode() {
        return code;
    }
}
