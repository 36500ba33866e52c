/*
 * Holds one liker's names. The field is spelled nikename, and its getter and setter follow that
 * spelling.
 */
package com.quanovio.app.my.beans;

/**
 * A user who liked a friend-circle post.
 */
public class FriendCircleZanBean {
    private String nikename;
    private String username;

    public String getNikename() { return nikename; }
    public void setNikename(String nikename) { this.nikename = nikename; }
    public String getUsername() { return username; }
}
