/*
 * Holds the two strings of the reply as public fields with getters and no setters. Callers compare
 * bind_status as text.
 */
package com.quanovio.app.my.beans;

/**
 * Reply of the social-bind pre-check: bind_status (e.g. "user_new_register") and the message to
 * show before binding.
 */
public class BindBean {
    public String bind_status;
    public String bind_msg;

    public String getBind_status() {
        return bind_status;
    }

    public String getBind_msg() {
        return bind_msg;
    }
}
