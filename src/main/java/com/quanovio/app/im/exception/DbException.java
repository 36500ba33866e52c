/*
 * Unchecked, so callers need not declare it; it can be built with or without a message.
 */
package com.quanovio.app.im.exception;

/**
 * A local database operation failed.
 */
public class DbException extends RuntimeException {
    public DbException() {
    }

    public DbException(String message) {
        super(message);
    }
}
