package com.quanovio.app.mall.bean;

import java.io.Serializable;

/** A pickup point. */
public class SinceBean implements Serializable {
    public String name;
    public String province;
    public String city;
    public String county;
    public String town;
    public String address;
    public String mobile;
    public String user_id;

    public String getName() { return name; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCounty() { return county; }
    public String getTown() { return town; }
    public String getAddress() { return address; }
    public String getMobile() { return mobile; }
    public String getUser_id() { return user_id; }
}
