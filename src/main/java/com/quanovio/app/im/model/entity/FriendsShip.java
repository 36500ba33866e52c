/*
 * Records a relation between two accounts, userLeft and userRight, as an int code with an optional
 * row id. It travels through Parcel in the order id, userLeft, userRight, relation, which the
 * Parcel constructor reads back in the same sequence.
 */
package com.quanovio.app.im.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendsShip implements Parcelable {
    public Long id;
    public String userLeft; // jid
    public String userRight; // jid
    /**
     * A plain int code. Nothing in this class limits its range.
     */
    public int relation;

    public FriendsShip() {
    }

    public Long getId() {
        return this.id;
    }

    public int getRelation() {
        return this.relation;
    }

    public String getUserLeft() {
        return this.userLeft;
    }

    public String getUserRight() {
        return this.userRight;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setUserLeft(String userLeft) {
        this.userLeft = userLeft;
    }

    public void setUserRight(String userRight) {
        this.userRight = userRight;
    }

    @Override
    public String toString() {
        return "FriendsShip{" +
                "id=" + id +
                ", userLeft='" + userLeft + '\'' +
                ", userRight='" + userRight + '\'' +
                ", relation=" + relation +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * id uses writeValue so that null survives; the order here must match FriendsShip(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.userLeft);
        dest.writeString(this.userRight);
        dest.writeInt(this.relation);
    }

    /**
     * Mirrors writeToParcel field for field. Reordering either side would put a jid into the wrong
     * field.
     */
    public FriendsShip(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userLeft = in.readString();
        this.userRight = in.readString();
        this.relation = in.readInt();
    }

    public static final Parcelable.Creator<FriendsShip> CREATOR = new Parcelable.Creator<FriendsShip>() {
        @Override
        public FriendsShip createFromParcel(Parcel source) {
            return new FriendsShip(source);
        }

        @Override
        public FriendsShip[] newArray(int size) {
            return new FriendsShip[size];
        }
    };
}
