/*
 * Holds one contact entry, filled by Gson from server JSON and passed between Android components
 * as a Parcelable. The SerializedName alternates let several JSON key spellings land in the same
 * field. Identity rests on account alone: equals and hashCode ignore every other field, so two
 * entries with the same account match in sets and maps. Lists of contacts sort by pinyin through
 * compareTo. getBareJid and getChatBarejid turn a bare account into an address with a fixed suffix
 * after '@', and getNewFriends copies the profile into an AddNewFriends record.
 */
package com.quanovio.app.im.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Friends implements Parcelable, Comparable<Friends> {

    /**
     * Codes kept in relation. Only RELATION_FRIENDS (1) is tested here, by isMyFriends, so entries
     * with 0, 2 or 3 all count as not friends.
     */
    public static final int RELATION_NO = 0;
    public static final int RELATION_FRIENDS = 1;
    public static final int RELATION_FOCUSED = 2;
    public static final int RELATION_FANS = 3;
    public static final String TAG = "Friends";


    /**
     * Boxed so it can be null. writeToParcel uses writeValue for it, which carries null across the
     * Parcel round trip where writeLong could not.
     */
    public Long id;
    /**
     * Gson reads this from the JSON key "uid". It is the only field that equals and hashCode look
     * at.
     */
    @SerializedName(value = "uid")
    public String account;
    public String owner;
    @SerializedName(value = "nickName", alternate = {"nickname", "showname"})
    public String nickName;
    @SerializedName(value = "remarkName", alternate = {"remark"})
    public String remarkName;
    @SerializedName(value = "avatar", alternate = {"logo", "head_logo", "avatar_img"})
    public String avatar;
    /**
     * No annotation, so Gson fills it only from a JSON key spelled exactly "relation". A missing
     * key leaves it at 0, which equals RELATION_NO.
     */
    public int relation;
    @SerializedName(value = "pinyin", alternate = {"spell_short"})
    public String pinyin;
    @SerializedName(value = "firstPinyin", alternate = {"spell_first"})
    public String firstPinyin;
    public int status; //用户状态
    @SerializedName(value = "isShield", alternate = {"is_shield"})
    public int isShield; //是否屏蔽
    @SerializedName(value = "isBother", alternate = {"is_not_disturb"})
    public int isBother; // 是否免打扰
    public String mobile;
    @SerializedName(value = "userName", alternate = {"username"})
    public String userName;
    @SerializedName(value = "hidden", alternate = {"is_shield_me"})
    public int hidden; // 设置我对某人可见性

    public Friends() {
    }

    /**
     * Null or empty input is returned unchanged. An account that already contains '@' is also
     * returned as is. Any other account gets the fixed '@' suffix appended, so "1001" becomes
     * "1001" followed by that suffix.
     */
    public static String getChatBarejid(String account) {
        if (TextUtils.isEmpty(account)) {
            return account;
        }
        return account.contains("@") ? account : account + "@kzk16329693181289";
    }

    /**
     * The class must match exactly, so a subclass instance never equals a Friends. After that only
     * account is compared; nickName, relation and the other fields play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Friends.class != o.getClass()) {
            return false;
        }

        Friends friends = (Friends) o;

        if (!account.equals(friends.account)) {
            return false;
        }
        return true;
    }

    /**
     * Kept in step with equals by hashing account only. A null account hashes to 0.
     */
    @Override
    public int hashCode() {
        return account != null ? account.hashCode() : 0;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Unlike getChatBarejid, a null or empty account yields "" rather than passing null through.
     * Accounts that already contain '@' come back unchanged; the rest get the suffix.
     */
    public String getBareJid() {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        if (account.contains("@")) {
            return account;
        }
        return getChatBarejid(account);
    }

    public String getFirstPinyin() {
        return firstPinyin;
    }

    public int getHidden() {
        return this.hidden;
    }

    public Long getId() {
        return this.id;
    }

    public int getIsBother() {
        return this.isBother;
    }

    public int getIsShield() {
        return this.isShield;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Copies the shared profile fields into a new AddNewFriends. id, status, isShield, isBother
     * and hidden are not carried over, and timestamp is set to 0.
     */
    public AddNewFriends getNewFriends() {
        AddNewFriends addNewFriends = new AddNewFriends();
        addNewFriends.account = getAccount();
        addNewFriends.avatar = getAvatar();
        addNewFriends.firstPinyin = firstPinyin;
        addNewFriends.mobile = getMobile();
        addNewFriends.nickName = getNickName();
        addNewFriends.owner = getOwner();
        addNewFriends.pinyin = getPinyin();
        addNewFriends.relation = getRelation();
        addNewFriends.remarkName = getRemarkName();
        addNewFriends.userName = getUserName();

        addNewFriends.timestamp = 0L;
        return addNewFriends;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getRelation() {
        return relation;
    }

    public String getRemarkName() {
        return this.remarkName;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * True only when relation is exactly 1.
     */
    public boolean isMyFriends() {
        return this.relation == RELATION_FRIENDS;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFirstPinyin(String firstPinyin) {
        this.firstPinyin = firstPinyin;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsBother(int isBother) {
        this.isBother = isBother;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "Friends{" +
                "id=" + id +
                ", account='" + account + '\'' +
                ", owner='" + owner + '\'' +
                ", nickName='" + nickName + '\'' +
                ", remarkName='" + remarkName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", relation=" + relation +
                ", pinyin='" + pinyin + '\'' +
                ", firstPinyin='" + firstPinyin + '\'' +
                ", status=" + status +
                ", isShield=" + isShield +
                ", isBother=" + isBother +
                ", mobile='" + mobile + '\'' +
                ", userName='" + userName + '\'' +
                ", hidden=" + hidden +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order, and Friends(Parcel) must read them back in that same
     * order. Adding a field means inserting it at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.account);
        dest.writeString(this.owner);
        dest.writeString(this.nickName);
        dest.writeString(this.remarkName);
        dest.writeString(this.avatar);
        dest.writeInt(this.relation);
        dest.writeString(this.pinyin);
        dest.writeString(this.firstPinyin);
        dest.writeInt(this.status);
        dest.writeInt(this.isShield);
        dest.writeInt(this.isBother);
        dest.writeString(this.mobile);
        dest.writeString(this.userName);
        dest.writeInt(this.hidden);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A mismatch would shift every
     * later value into the wrong field.
     */
    public Friends(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.account = in.readString();
        this.owner = in.readString();
        this.nickName = in.readString();
        this.remarkName = in.readString();
        this.avatar = in.readString();
        this.relation = in.readInt();
        this.pinyin = in.readString();
        this.firstPinyin = in.readString();
        this.status = in.readInt();
        this.isShield = in.readInt();
        this.isBother = in.readInt();
        this.mobile = in.readString();
        this.userName = in.readString();
        this.hidden = in.readInt();
    }

    /**
     * Lets Android rebuild Friends objects and arrays from a Parcel, by way of the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Friends> CREATOR = new Parcelable.Creator<Friends>() {
        @Override
        public Friends createFromParcel(Parcel source) {
            return new Friends(source);
        }

        @Override
        public Friends[] newArray(int size) {
            return new Friends[size];
        }
    };

    /**
     * Upper-cases both pinyin strings and compares them lexicographically, so "zhang" and "Zhang"
     * compare as equal and "li" sorts before "Wang".
     */
    @Override
    public int compareTo(Friends o) {
        return this.pinyin.toUpperCase().compareTo(o.pinyin.toUpperCase());
    }
}
