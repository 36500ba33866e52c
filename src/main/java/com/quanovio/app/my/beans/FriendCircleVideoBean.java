/*
 * Holds the two strings as private fields with getters and no setters.
 */
package com.quanovio.app.my.beans;

/**
 * The video of a friend-circle post: its address and cover image.
 */
public class FriendCircleVideoBean {
    private String video;
    private String img;

    public String getVideo() { return video; }
    public String getImg() { return img; }
}
