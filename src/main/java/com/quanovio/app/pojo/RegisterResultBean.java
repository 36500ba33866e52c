/*
 * Two-string holder for a username and an id, filled by field assignment.
 */
package com.quanovio.app.pojo;

public class RegisterResultBean {

    public String username;
    public String id;
}
