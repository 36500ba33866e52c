/*
 * Stand-in for the Baidu location SDK, which Maven Central does not serve: only the members this
 * app calls. A fix here is what LocationClient read from the "baidu_location" setting.
 */
package com.baidu.location;

public class BDLocation {
    public double latitude;
    public double longitude;
    public String province = "";
    public String city = "";
    public String district = "";
    public String street = "";
    public float radius;
    public float direction;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return province + city + district + street;
    }
}
