/*
 * Carries the store's settings as public strings with getters only: image references, the store
 * name, a four-level address from province down to town, phone numbers and the remaining texts.
 * Latitude and longitude are strings too, so a caller that needs numbers must parse them and deal
 * with empty values itself.
 */
package com.quanovio.app.merchants.beans;

/** The store as the merchant set it up: images, name, place and contact. */
public class StoreSettingsBean {
    public String backgroud;
    public String logo;
    public String banner_wap;
    public String name;
    public String province;
    public String city;
    public String county;
    public String town;
    public String tel;
    public String mobile;
    public String iname;
    public String desc;
    public String latitude;
    public String longitude;

    public String getBackgroud() { return backgroud; }

    public String getLogo() { return logo; }

    public String getBanner_wap() { return banner_wap; }

    public String getName() { return name; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCounty() { return county; }

    public String getTown() { return town; }

    public String getTel() { return tel; }

    public String getMobile() { return mobile; }

    public String getIname() { return iname; }

    public String getDesc() { return desc; }

    public String getLatitude() { return latitude; }

    public String getLongitude() { return longitude; }
}
