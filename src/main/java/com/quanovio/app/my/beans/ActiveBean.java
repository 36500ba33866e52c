/*
 * Holds the image, link and title of one promotion as public strings read through getters.
 */
package com.quanovio.app.my.beans;

/** Promotion shown on the main screen (basic/atvert/GetActive). */
public class ActiveBean {
    public String image;
    public String url;
    public String title;

    public String getImage() { return image; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }
}
