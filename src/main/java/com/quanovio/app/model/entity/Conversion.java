/*
 * Holds one conversation entry as public fields with getters and setters, and lets Android pass it
 * between components as a Parcelable. writeToParcel and the Parcel constructor handle the ten
 * fields in one fixed order, and CREATOR rebuilds instances through that constructor, so any
 * change to one side must be made to the other.
 */
package com.quanovio.app.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Conversion implements Parcelable {
    /**
     * These are the intended chatType values, but setChatType and the Parcel constructor accept
     * any int without checking it against these three.
     */
    public static final int CHAT = 0;
    public static final int GROUP = 1;
    public static final int CHATROOM = 2;

    /**
     * With source retention the annotation is dropped at compile time, so it affects neither the
     * class file nor the parcel.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatType{
    }

    /**
     * id is a boxed Long and may be null, unlike the primitive counters below.
     */
    public Long id;
    public String owner;
    public String account;
    public String ico;
    public String name;
    public String content;
    public int unread_count;
    public Long update_time;
    public boolean top;
    public int chatType; // 对应 ChatType

    public String getAccount() {
        return account;
    }

    public int getChatType() {
        return chatType;
    }

    public String getContent() {
        return content;
    }

    public String getIco() {
        return ico;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public boolean getTop() {
        return top;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        return "Conversion{" +
                "id=" + id +
                ", owner='" + owner + '\'' +
                ", account='" + account + '\'' +
                ", ico='" + ico + '\'' +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", unread_count=" + unread_count +
                ", update_time=" + update_time +
                ", top=" + top +
                ", chatType=" + chatType +
                '}';
    }

    /**
     * Leaves the object fields null, the ints 0 and top false.
     */
    public Conversion() {}

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null id survives the round trip and
        // is read back as null.
        dest.writeValue(this.id);
        dest.writeString(this.owner);
        dest.writeString(this.account);
        dest.writeString(this.ico);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeInt(this.unread_count);
        dest.writeValue(this.update_time);
        // top is stored as one byte: true becomes 1 and false becomes 0. The constructor reads any
        // nonzero byte as true.
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
        dest.writeInt(this.chatType);
    }

    /**
     * Fields must be read in exactly the order writeToParcel wrote them. Swapping two reads, for
     * example owner and account, silently puts each value in the other field.
     */
    public Conversion(Parcel in) {
        // The cast assumes the value was written as a Long or as null, which writeToParcel
        // ensures.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.owner = in.readString();
        this.account = in.readString();
        this.ico = in.readString();
        this.name = in.readString();
        this.content = in.readString();
        this.unread_count = in.readInt();
        this.update_time = (Long) in.readValue(Long.class.getClassLoader());
        this.top = in.readByte() != 0;
        this.chatType = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild Conversion
     * objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Conversion> CREATOR = new Parcelable.Creator<Conversion>() {
        @Override
        public Conversion createFromParcel(Parcel source) {
            return new Conversion(source);
        }

        @Override
        public Conversion[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new Conversion[size];
        }
    };
}
