/*
 * Unchecked failure that extends DbException, so handlers that catch DbException also catch this
 * one.
 */
package com.quanovio.app.im.exception.db;

import com.quanovio.app.im.exception.DbException;

/**
 * No usable logged-in account in the local database.
 */
public class LoginException extends DbException {
    public LoginException(String message) {
        super(message);
    }
}
