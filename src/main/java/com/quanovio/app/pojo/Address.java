/*
 * Shipping address record holding identity, contact details, a timestamp, four City levels and
 * free-text address fields, which can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle fields in exactly the same order and with
 * matching types, since a Parcel is read back positionally; any added field needs a matching
 * change at the same position in both. The plain getters and setters just read and assign the
 * public fields.
 */
package com.quanovio.app.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanovio.app.mall.db.City;

/**
 * 收货地址
 */

public class Address implements Parcelable {

    /**
     * 主键ID
     */
    public String id;

    /**
     * 是否默认地址
     */
    public int is_default;

    /**
     * 用户ID
     */
    public String user_id;

    /**
     * 收货人姓名
     */
    public String name;

    /**
     * 收货人电话
     */
    public String mobile;

    /**
     * 邮政编码
     */
    public String zipcode;

    /**
     * 创建时间
     */
    public long w_time;


    /**
     * 省
     */
    public City province;

    /**
     * 市
     */
    public City city;

    /**
     * 区
     */
    public City county;

    /**
     * 街道
     */
    public City town;

    /**
     * 详细地址
     */
    public String detail;

    /**
     * 完整的地址描述
     */
    public String area;

    public String getArea() {
        return area;
    }

    public City getCity() {
        return city;
    }

    public City getCounty() {
        return county;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public City getProvince() {
        return province;
    }

    public City getTown() {
        return town;
    }

    public String getUser_id() {
        return user_id;
    }

    public long getW_time() {
        return w_time;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setCounty(City county) {
        this.county = county;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(City province) {
        this.province = province;
    }

    public void setTown(City town) {
        this.town = town;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setW_time(long w_time) {
        this.w_time = w_time;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Android uses this to rebuild Address objects and arrays from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel parcel) {
            return new Address(parcel);
        }

        @Override
        public Address[] newArray(int i) {
            return new Address[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(id);

        parcel.writeInt(is_default);

        parcel.writeString(user_id);

        parcel.writeString(name);

        parcel.writeString(mobile);

        parcel.writeString(zipcode);

        parcel.writeLong(w_time);

        // writeParcelable stores the City's class name along with its data, so a null City is
        // written as a null marker and reads back as null.
        parcel.writeParcelable(province, i);

        parcel.writeParcelable(city, i);

        parcel.writeParcelable(county, i);

        parcel.writeParcelable(town, i);

        parcel.writeString(detail);

        parcel.writeString(area);
    }

    /**
     * Reads the values back in the same order writeToParcel wrote them: id, is_default, user_id,
     * name, mobile, zipcode, w_time, the four City levels, detail, area.
     */
    public Address(Parcel parcel) {
        id = parcel.readString();
        is_default = parcel.readInt();
        user_id = parcel.readString();
        name = parcel.readString();
        mobile = parcel.readString();
        zipcode = parcel.readString();
        w_time = parcel.readLong();
        // Nested City values are read with City's class loader.
        province = parcel.readParcelable(City.class.getClassLoader());
        city = parcel.readParcelable(City.class.getClassLoader());
        county = parcel.readParcelable(City.class.getClassLoader());
        town = parcel.readParcelable(City.class.getClassLoader());
        detail = parcel.readString();
        area = parcel.readString();
    }

    /**
     * Leaves every reference field null and the numeric fields 0, so callers fill values through
     * the fields or setters.
     */
    public Address() {
    }
}
