/*
 * Carries every field of the register form between screens through a Parcel: sixteen strings and
 * two ints, written and read in one fixed order. Getters and setters read or write the public
 * fields with no checks. The region is held as four name-and-code pairs (province, city, county,
 * town) beside a free-text address. Because the order is positional, the Parcel constructor and
 * writeToParcel must list the fields identically, or every later value lands in the wrong field.
 */
package com.quanovio.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A registration form as filled in (user/register/Register fields), passed between the register
 * screens.
 */
public class RegisterRequest implements Parcelable {

    public String intro;
    public String nickname;
    public String mobile;
    public String verify;
    public String passwd_one;
    public String pay_password;
    public String username;
    /**
     * agreement and showPayPwd are ints, not booleans. They are parcelled with readInt/writeInt
     * between username and province, and they read 0 when never set.
     */
    public int agreement;
    public int showPayPwd;
    public String province;
    /**
     * Each region level keeps its name and its code in separate strings; this class does not check
     * that a name matches its code.
     */
    public String province_code;
    public String city;
    public String city_code;
    public String county;
    public String county_code;
    public String town;
    public String town_code;
    public String address;

    public RegisterRequest() {
    }

    /**
     * Reads in the exact order of writeToParcel: the seven account strings, the two ints, the
     * eight region strings, then address. A null string written by writeString comes back as null.
     */
    public RegisterRequest(Parcel in) {
        intro = in.readString();
        nickname = in.readString();
        mobile = in.readString();
        verify = in.readString();
        passwd_one = in.readString();
        pay_password = in.readString();
        username = in.readString();
        agreement = in.readInt();
        showPayPwd = in.readInt();
        province = in.readString();
        province_code = in.readString();
        city = in.readString();
        city_code = in.readString();
        county = in.readString();
        county_code = in.readString();
        town = in.readString();
        town_code = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(intro);
        dest.writeString(nickname);
        dest.writeString(mobile);
        dest.writeString(verify);
        dest.writeString(passwd_one);
        dest.writeString(pay_password);
        dest.writeString(username);
        dest.writeInt(agreement);
        dest.writeInt(showPayPwd);
        dest.writeString(province);
        dest.writeString(province_code);
        dest.writeString(city);
        dest.writeString(city_code);
        dest.writeString(county);
        dest.writeString(county_code);
        dest.writeString(town);
        dest.writeString(town_code);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegisterRequest> CREATOR = new Creator<RegisterRequest>() {
        // Rebuilds a form through the Parcel constructor, so it depends on the same field order.
        @Override
        public RegisterRequest createFromParcel(Parcel in) {
            return new RegisterRequest(in);
        }

        @Override
        public RegisterRequest[] newArray(int size) {
            return new RegisterRequest[size];
        }
    };

    /**
     * The getters and setters below read and write the public fields directly, with no trimming or
     * validation, so a blank or null value passes through unchanged.
     */
    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getPasswd_one() {
        return passwd_one;
    }

    public void setPasswd_one(String passwd_one) {
        this.passwd_one = passwd_one;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getAgreement() {
        return agreement;
    }

    public void setAgreement(int agreement) {
        this.agreement = agreement;
    }

    public int getShowPayPwd() {
        return showPayPwd;
    }

    public void setShowPayPwd(int showPayPwd) {
        this.showPayPwd = showPayPwd;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCounty_code() {
        return county_code;
    }

    public void setCounty_code(String county_code) {
        this.county_code = county_code;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
