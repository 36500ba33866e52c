/*
 * Holds a pickup point's name, contact mobile, address parts from province down to town and
 * street, and a user_id, all as strings. The class implements java.io.Serializable, and every
 * field is a String, which is itself serializable, so the whole object can pass through Java
 * serialization.
 */
package com.quanovio.app.mall.bean;

/** A pickup point for an order. */
public class SinceBean implements java.io.Serializable {
        /**
         * mobile has a getter only, so code cannot set it; it holds a value only when the object
         * is filled reflectively, and reads null otherwise.
         */
        private String mobile;
        public String getMobile() { return mobile; }

    private String name;
    private String province;
    private String city;
    private String county;
    private String town;
    private String address;
    private String user_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
