/*
 * Holds the account in three forms. greenDAO and the login parser work with the public fields,
 * Parcelable carries the object between components, and the @Transient profile flags travel only
 * in the parcel. strings and setStrings keep the 23 text fields in one fixed order, shared by
 * writeToParcel and the Parcel constructor. Adding or moving a text field therefore means changing
 * both methods together. toString prints only a few identifying fields.
 */
package com.quanovio.app.lg4e.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * The signed-in account: filled by Gson from the login answer and kept in the ACCOUNT table
 * (AccountDao); the row with current = 1 is the one in use.
 */
@Entity
public class Account implements Parcelable {
    /**
     * The database assigns id on insert, so a null id means the row has not been saved yet.
     */
    @Id(autoincrement = true)
    public Long id;
    public String innerAccount;
    public String account;
    public String loginUser;
    public String userName;
    public String nickName;
    public String name;
    public String email;
    public String ico;
    public String gender;
    public String birthday;
    public String accessToken;
    public String type;
    public int status;
    /**
     * Stored as an int, so a new object starts at 0, which marks an account that is not in use.
     */
    public int current;
    /**
     * Boxed so it can be null; writeValue and readValue keep that null across the parcel.
     */
    public Long createTime;
    public int is_weak_pwd;
    public String openid;
    public String unionid;
    public String province;
    public String province_code;
    public String city;
    public String city_code;
    public String county;
    public String county_code;
    public String town;
    public String town_code;
    public String address;
    /** Profile flags refreshed from the user info on the "me" screen; not stored. */
    @Transient
    public int is_set_question;
    /**
     * Like is_set_question, these three are skipped by greenDAO but still written to and read from
     * the parcel.
     */
    @Transient
    public int is_shop;
    @Transient
    public String qrcode;
    @Transient
    public String quick_pay;

    public Account() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getInnerAccount() { return innerAccount; }
    public void setInnerAccount(String innerAccount) { this.innerAccount = innerAccount; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getLoginUser() { return loginUser; }
    public void setLoginUser(String loginUser) { this.loginUser = loginUser; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getIco() { return ico; }
    public void setIco(String ico) { this.ico = ico; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
    public Long getCreateTime() { return createTime; }
    public void setCreateTime(Long createTime) { this.createTime = createTime; }
    public int getIs_weak_pwd() { return is_weak_pwd; }
    public void setIs_weak_pwd(int is_weak_pwd) { this.is_weak_pwd = is_weak_pwd; }
    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getUnionid() { return unionid; }
    public void setUnionid(String unionid) { this.unionid = unionid; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getProvince_code() { return province_code; }
    public void setProvince_code(String province_code) { this.province_code = province_code; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCity_code() { return city_code; }
    public void setCity_code(String city_code) { this.city_code = city_code; }
    public String getCounty() { return county; }
    public void setCounty(String county) { this.county = county; }
    public String getCounty_code() { return county_code; }
    public void setCounty_code(String county_code) { this.county_code = county_code; }
    public String getTown() { return town; }
    public void setTown(String town) { this.town = town; }
    public String getTown_code() { return town_code; }
    public void setTown_code(String town_code) { this.town_code = town_code; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getIs_set_question() { return is_set_question; }
    public void setIs_set_question(int is_set_question) { this.is_set_question = is_set_question; }
    public int getIs_shop() { return is_shop; }
    public void setIs_shop(int is_shop) { this.is_shop = is_shop; }
    public String getQrcode() { return qrcode; }
    public void setQrcode(String qrcode) { this.qrcode = qrcode; }
    public String getQuick_pay() { return quick_pay; }
    public void setQuick_pay(String quick_pay) { this.quick_pay = quick_pay; }

    @Override
    public String toString() {
        // Lists only id, innerAccount, account, userName, current and createTime; no other field
        // is shown.
        return "Account{id=" + id + ", innerAccount=" + innerAccount + ", account=" + account
                + ", userName=" + userName + ", current=" + current + ", createTime=" + createTime + "}";
    }

    /** The text columns, in AccountDao column order. */
    public String[] strings() {
        // Index 0 is innerAccount and index 22 is address. setStrings reads back with the same
        // indices, so the two lists must change together.
        return new String[]{innerAccount, account, loginUser, userName, nickName, name, email, ico,
                gender, birthday, accessToken, type, openid, unionid, province, province_code, city,
                city_code, county, county_code, town, town_code, address};
    }

    /**
     * Expects at least 23 entries in strings() order. A shorter array throws
     * ArrayIndexOutOfBoundsException part-way, leaving the fields before the failing index already
     * set, and a null array throws NullPointerException.
     */
    public void setStrings(String[] v) {
        innerAccount = v[0]; account = v[1]; loginUser = v[2]; userName = v[3]; nickName = v[4];
        name = v[5]; email = v[6]; ico = v[7]; gender = v[8]; birthday = v[9]; accessToken = v[10];
        type = v[11]; openid = v[12]; unionid = v[13]; province = v[14]; province_code = v[15];
        city = v[16]; city_code = v[17]; county = v[18]; county_code = v[19]; town = v[20];
        town_code = v[21]; address = v[22];
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, so a null id survives the trip; the reader mirrors
        // this with readValue.
        dest.writeValue(id);
        // The write order must match the Parcel constructor's read order exactly: id, the text
        // array, status, current, createTime, the three int flags, then qrcode and quick_pay.
        dest.writeStringArray(strings());
        dest.writeInt(status);
        dest.writeInt(current);
        dest.writeValue(createTime);
        dest.writeInt(is_weak_pwd);
        dest.writeInt(is_set_question);
        dest.writeInt(is_shop);
        dest.writeString(qrcode);
        dest.writeString(quick_pay);
    }

    protected Account(Parcel in) {
        // Reads in the order writeToParcel wrote; any mismatch shifts every later value.
        id = (Long) in.readValue(Long.class.getClassLoader());
        setStrings(in.createStringArray());
        status = in.readInt();
        current = in.readInt();
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        is_weak_pwd = in.readInt();
        is_set_question = in.readInt();
        is_shop = in.readInt();
        qrcode = in.readString();
        quick_pay = in.readString();
    }

    /**
     * Required by Parcelable, so the system can rebuild Account objects, and arrays of them, from
     * a parcel.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
