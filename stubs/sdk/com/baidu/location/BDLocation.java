/*
 * Stand-in for the Baidu location SDK, which Maven Central does not serve: one location fix. The
 * app fills it from a setting (no device positioning here).
 */
package com.baidu.location;

public class BDLocation {
    public double latitude;
    public double longitude;
    public String city;
    public String district;
    public String street;

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getDistrict() { return district; }

    public void setDistrict(String district) { this.district = district; }

    public String getStreet() { return street; }

    public void setStreet(String street) { this.street = street; }
}
