/*
 * Holds one address as private strings with a getter and setter each. There is a record id, the
 * recipient's name and mobile, the region in four levels (province, city, county, town), and a
 * free-text detail.
 */
package com.quanovio.app.my.beans;

/** A delivery address. */
public class AddressBean {
    /**
     * No field has a default, so each is null until set.
     */
    private String id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String town;
    /**
     * Kept apart from the four region levels, so a full address is built by joining them with this
     * text.
     */
    private String detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
