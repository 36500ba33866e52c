/*
 * Tracks one image tag through upload: newImg starts as the untouched tag, and setUrlSrc rebuilds
 * it.
 */
package com.quanovio.app.mall.bean;

/**
 * One local image of the rich-text editor's html: img is its whole tag, localSrc its src; once
 * uploaded, newImg is the same tag with the stored URL as src.
 */
public class ImgSrc {
    public String img;
    public String localSrc;
    public String newImg;

    public ImgSrc(String img, String localSrc) {
        this.img = img;
        this.localSrc = localSrc;
        this.newImg = img;
    }

    public void setUrlSrc(String url) {
        // Each call starts again from img and replaces every occurrence of localSrc, so a second
        // call overwrites the first. For img <img src="/a.jpg"> and url /up/a.jpg, newImg becomes
        // <img src="/up/a.jpg">. A null url throws NullPointerException.
        newImg = img.replace(localSrc, url);
    }
}
