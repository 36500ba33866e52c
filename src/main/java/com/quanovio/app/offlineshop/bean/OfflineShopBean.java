/*
 * Holds one listed shop. It is Serializable, so a whole shop can be put in an Intent or Bundle;
 * every field type here is a String or a primitive, which serializes without extra work.
 */
package com.quanovio.app.offlineshop.bean;

import java.io.Serializable;

/** One offline shop in a list: logo, name, sales, address, place, industry, rating, distance. */
public class OfflineShopBean implements Serializable {
    public String user_id;
    public String logo;
    public String name;
    public String sell_num;
    public String address;
    public String industry_name;
    /**
     * Rating as a float, the type Stars.setStarMark takes.
     */
    public float eva;
    /**
     * Position as double latitude and longitude.
     */
    public double latitude;
    public double longitude;
    /**
     * distance is the only field with a setter, so it can be filled in or replaced after parsing.
     */
    public double distance;

    public String getUser_id() { return user_id; }

    public String getLogo() { return logo; }

    public String getName() { return name; }

    public String getSell_num() { return sell_num; }

    public String getAddress() { return address; }

    public String getIndustry_name() { return industry_name; }

    public float getEva() { return eva; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public double getDistance() { return distance; }

    public void setDistance(double distance) { this.distance = distance; }
}
