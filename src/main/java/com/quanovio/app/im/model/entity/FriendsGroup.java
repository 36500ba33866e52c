/*
 * Holds one chat group as filled by Gson from server JSON keys such as group_id, group_name and
 * group_avatar. content and unreadCount have no annotation, so Gson fills them only from keys that
 * match the field names. The group moves between components as a Parcelable, using a fixed field
 * order shared by writeToParcel and the Parcel constructor.
 */
package com.quanovio.app.im.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 好友群
 */
public class FriendsGroup implements Parcelable {
    /**
     * Boxed and written with writeValue, so a null id survives parceling.
     */
    public Long id;
    @SerializedName("group_id")
    public String gID;
    @SerializedName("group_name")
    public String gname;
    @SerializedName("group_avatar")
    public String ico;
    public String content;
    public int unreadCount; //未读消息
    @SerializedName("group_desc")
    public String groupDesc; // 群描述
    @SerializedName("group_owner")
    public String groupOwner; // 群主jid
    @SerializedName("w_time")
    public Long createTime; // 群创建时间戳


    public FriendsGroup() {
    }

    public String getContent() {
        return this.content;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getGID() {
        return this.gID;
    }

    public String getGname() {
        return this.gname;
    }

    public String getGroupDesc() {
        return this.groupDesc;
    }

    public String getGroupOwner() {
        return this.groupOwner;
    }

    public String getIco() {
        return this.ico;
    }

    public Long getId() {
        return this.id;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setGID(String gID) {
        this.gID = gID;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setGroupOwner(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


    /**
     * Prints every field, including a null groupDesc or groupOwner, which shows as the text null.
     */
    @Override
    public String toString() {
        return "FriendsGroup{" +
                "id=" + id +
                ", gID='" + gID + '\'' +
                ", gname='" + gname + '\'' +
                ", ico='" + ico + '\'' +
                ", content='" + content + '\'' +
                ", unreadCount=" + unreadCount +
                ", groupDesc=" + groupDesc +
                ", groupOwner=" + groupOwner +
                ", createTime=" + createTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order id, gID, gname, ico, content, unreadCount, groupDesc, groupOwner, createTime must
     * be mirrored exactly by FriendsGroup(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.gID);
        dest.writeString(this.gname);
        dest.writeString(this.ico);
        dest.writeString(this.content);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.groupDesc);
        dest.writeString(this.groupOwner);
        dest.writeValue(this.createTime);
    }

    /**
     * Reads in the same order that writeToParcel wrote. The casts on id and createTime work
     * because readValue returns the boxed Long that was written, or null.
     */
    public FriendsGroup(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.gID = in.readString();
        this.gname = in.readString();
        this.ico = in.readString();
        this.content = in.readString();
        this.unreadCount = in.readInt();
        this.groupDesc = in.readString();
        this.groupOwner = in.readString();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<FriendsGroup> CREATOR = new Parcelable.Creator<FriendsGroup>() {
        @Override
        public FriendsGroup createFromParcel(Parcel source) {
            return new FriendsGroup(source);
        }

        @Override
        public FriendsGroup[] newArray(int size) {
            return new FriendsGroup[size];
        }
    };
}
