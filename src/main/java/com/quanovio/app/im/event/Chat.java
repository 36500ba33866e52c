/*
 * Parcelable so it can travel in an Intent; the parcel constructor must read the fields in exactly
 * the order writeToParcel writes them: type, id, name, then direct as a byte.
 */
package com.quanovio.app.im.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which conversation to open: type 0 a single user, 1 a group; the account or group id, the name
 * to show, and whether the chat page should open directly.
 */
public class Chat implements Parcelable {
    public int type;
    public String id;
    public String name;
    public boolean direct;

    public Chat(int type, String id, String name) {
        // direct defaults to false.
        this(type, id, name, false);
    }

    public Chat(int type, String id, String name, boolean direct) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.direct = direct;
    }

    public Chat(Parcel in) {
        type = in.readInt();
        id = in.readString();
        name = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        direct = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (direct ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because nothing here holds file descriptors.
        return 0;
    }

    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel in) {
            return new Chat(in);
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };
}
