/*
 * Pairs an advert's position and image as two strings with getters and setters; because position
 * is text, comparisons must use equals rather than ==.
 */
package com.quanovio.app.mall.bean;

/** An advert placed in a shop home page. */
public class SupplyAdvertBean {
    private String position;
    private String image;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
