/*
 * Holds one member of a chat group, filled by Gson from server JSON, where alternate keys map
 * several spellings onto each field. It is passed between components as a Parcelable. getNickName
 * falls back to userName when the nickname is empty. role starts as "1" for instances built with
 * the no-argument constructor, and the relation constants mirror the values used by Friends.
 */
package com.quanovio.app.im.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 群成员
 */
public class GroupMember implements Parcelable {
    /**
     * Same numeric codes as the constants in Friends, so relation values can be compared across
     * both classes.
     */
    public static final int RELATION_NO = 0;
    public static final int RELATION_FRIENDS = 1;
    public static final int RELATION_FOCUSED = 2;
    public static final int RELATION_FANS = 3;

    public Long id;
    /**
     * Gson fills account only from the JSON key "uid".
     */
    @SerializedName("uid")
    public String account;
    @SerializedName(value = "nickName", alternate = {"showname", "nickname"})
    public String nickName;
    @SerializedName(value = "avatar", alternate = {"logo", "head_logo", "avatar_img"})
    public String avatar;
    @SerializedName(value = "userName", alternate = {"username"})
    public String userName;
    /**
     * A group-specific name read from "groupNickName" or "chat_nickname", kept apart from
     * nickName. getNickName never consults it.
     */
    @SerializedName(value = "groupNickName", alternate = {"chat_nickname"})
    public String groupNickName;


    /**
     * RELATION_NO = 0;
     * RELATION_FRIENDS = 1;
     * RELATION_FOCUSED = 2;
     * RELATION_FANS = 3;
     */
    public int relation;

    /**
     * Not annotated, so Gson fills gid and owner only from the keys "gid" and "owner".
     */
    public String gid;
    public String owner;

    /**
     * Defaults to "1" for every new instance. One rebuilt from a Parcel takes the parceled role.
     */
    public String role = "1";

    @SerializedName(value = "pinyin", alternate = {"spell_short"})
    public String pinyin;
    @SerializedName(value = "firstPinyin", alternate = {"spell_first"})
    public String firstPinyin;

    public GroupMember() {
    }

    public String getAccount() {
        return this.account;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getFirstPinyin() {
        return this.firstPinyin;
    }

    public String getGid() {
        return this.gid;
    }

    public String getGroupNickName() {
        return this.groupNickName;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Falls back to userName when nickName is null or empty. For example, nickName "" with
     * userName "alice" returns "alice". If both are empty, userName is returned as is, which may
     * be null.
     */
    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? userName : nickName;
    }

    public String getOwner() {
        return this.owner;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public int getRelation() {
        return this.relation;
    }

    public String getRole() {
        return this.role;
    }

    public String getUserName() {
        return this.userName;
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

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public void setId(Long id) {
        this.id = id;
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

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Prints the raw nickName field, not the fallback that getNickName applies.
     */
    @Override
    public String toString() {
        return "GroupMember{" +
                "id=" + id +
                ", account='" + account + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userName='" + userName + '\'' +
                ", groupNickName='" + groupNickName + '\'' +
                ", relation=" + relation +
                ", gid='" + gid + '\'' +
                ", owner='" + owner + '\'' +
                ", role='" + role + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", firstPinyin='" + firstPinyin + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match GroupMember(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.account);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.userName);
        dest.writeInt(this.relation);
        dest.writeString(this.gid);
        dest.writeString(this.owner);
        dest.writeString(this.pinyin);
        dest.writeString(this.firstPinyin);
        dest.writeString(this.groupNickName);
        dest.writeString(this.role);
    }

    /**
     * role is read last. If a null role was written, the rebuilt member holds null instead of "1".
     */
    public GroupMember(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.account = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.userName = in.readString();
        this.relation = in.readInt();
        this.gid = in.readString();
        this.owner = in.readString();
        this.pinyin = in.readString();
        this.firstPinyin = in.readString();
        this.groupNickName = in.readString();
        this.role = in.readString();
    }

    /**
     * Lets Android rebuild members and member arrays through the Parcel constructor.
     */
    public static final Parcelable.Creator<GroupMember> CREATOR = new Parcelable.Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel source) {
            return new GroupMember(source);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };


}
