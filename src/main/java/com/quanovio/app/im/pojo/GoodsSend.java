/*
 * Carries an account and a nickName through a Parcel so one screen can hand them to another; the
 * chat screen turns them into a one-to-one chat.
 */
package com.quanovio.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/** A product card to send into a chat with account / nickName, handed to the chat screen. */
public class GoodsSend implements Parcelable {
    public String account;
    public String nickName;

    public GoodsSend() {
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them, so a field added to one
     * side must be added to the other at the same place.
     */
    protected GoodsSend(Parcel in) {
        account = in.readString();
        nickName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(nickName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsSend> CREATOR = new Creator<GoodsSend>() {
        @Override
        public GoodsSend createFromParcel(Parcel in) {
            return new GoodsSend(in);
        }

        @Override
        public GoodsSend[] newArray(int size) {
            return new GoodsSend[size];
        }
    };
}
