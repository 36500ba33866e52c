/*
 * A read-only holder of two strings; no code in this class ever assigns them.
 */
package com.quanovio.app.my.beans;

/**
 * An uploaded video (user/file/UploadVideo): its address and cover image.
 */
public class VideoBean {
    private String video;
    private String image;

    public String getVideo() { return video; }
    public String getImage() { return image; }
}
