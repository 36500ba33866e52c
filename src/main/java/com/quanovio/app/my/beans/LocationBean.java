package com.quanovio.app.my.beans;

import java.io.Serializable;

/** Where a tapped image sits on screen (left, top, width, height), handed to the photo viewer. */
public class LocationBean implements Serializable {
    public int locationX;
    public int locationY;
    public int width;
    public int height;

    public int getLocationX() { return locationX; }

    public void setLocationX(int locationX) { this.locationX = locationX; }

    public int getLocationY() { return locationY; }

    public void setLocationY(int locationY) { this.locationY = locationY; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }
}
