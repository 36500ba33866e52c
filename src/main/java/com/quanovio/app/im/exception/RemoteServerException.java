/*
 * Unchecked error that carries the server's numeric status with the message; getStatus and the
 * public mStatus field give the same value.
 */
package com.quanovio.app.im.exception;

/**
 * The server answered with a failure status; the message is its "info" text and mData its "data".
 */
public class RemoteServerException extends RuntimeException {
    public int mStatus;
    public Object mData;

    public RemoteServerException(String message, int status) {
        super(message);
        this.mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
