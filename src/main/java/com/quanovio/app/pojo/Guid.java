/*
 * Holds that token as the single string guid, read through getGuid.
 */
package com.quanovio.app.pojo;

/**
 * The new access token a password change returns.
 */
public class Guid {
    public String guid;

    public String getGuid() { return guid; }
}
