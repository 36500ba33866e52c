/*
 * Keeps latitude and longitude as Strings in public fields, with setters only; nothing here
 * converts or checks them.
 */
package com.quanovio.app.mall.bean;

/** A position sent to the server as text. */
public class MyLatlng {
    public String latitude;
    public String longitude;

    public void setLatitude(String latitude) { this.latitude = latitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
}
