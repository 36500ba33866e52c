/*
 * Holds a thumbnail's screen position and size as four ints with getters and setters. Being
 * Serializable, it can be put into an Intent or Bundle extra.
 */
package com.quanovio.app.my.beans;

/** Where a thumbnail sits on screen (for the photo viewer's zoom from it). */
public class LocationBean implements java.io.Serializable {
    /**
     * All four values default to 0 until set, which reads as a zero-size box at the top-left
     * corner.
     */
    private int locationX;
    private int locationY;
    private int width;
    private int height;

    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
