/*
 * Links a group id to a friend id, with an optional row id. All three travel through Parcel in the
 * order id, groupId, friendsId, which the Parcel constructor reads back identically.
 */
package com.quanovio.app.im.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupShip implements Parcelable{
    /**
     * Boxed so a row without an id stays null, and written with writeValue so that null survives
     * parceling.
     */
    public Long id;
    public String groupId;
    public String friendsId;

    public GroupShip() {
    }

    public String getFriendsId() {
        return this.friendsId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public Long getId() {
        return this.id;
    }

    public void setFriendsId(String friendsId) {
        this.friendsId = friendsId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order id, groupId, friendsId must match GroupShip(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.groupId);
        dest.writeString(this.friendsId);
    }

    /**
     * Reads the fields back in the order they were written; swapping the two string reads would
     * exchange groupId and friendsId.
     */
    public GroupShip(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.groupId = in.readString();
        this.friendsId = in.readString();
    }

    public static final Parcelable.Creator<GroupShip> CREATOR = new Parcelable.Creator<GroupShip>() {
        @Override
        public GroupShip createFromParcel(Parcel source) {
            return new GroupShip(source);
        }

        @Override
        public GroupShip[] newArray(int size) {
            return new GroupShip[size];
        }
    };
}
