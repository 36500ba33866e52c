/*
 * A city record that the database layer stores and that can be passed between Android components
 * as a Parcelable, with nested cities in its child list. The numeric code can also be read and set
 * as a string id. writeToParcel and the Parcel constructor must handle the fields in the same
 * order. The child list goes through the same CREATOR, so a whole tree is written and read back
 * recursively.
 */
package com.quanovio.app.mall.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class City implements Parcelable {
    public List<City> child;
    public int code;
    public String name;
    public String sortLetters;
    public String type;
    public int pcode;

    public City() {
    }

    public List<City> getChild() {
        return this.child;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Returns the decimal text of code, so a code of 110100 gives "110100".
     */
    public String getId() {
        return this.code + "";
    }

    public String getName() {
        return this.name;
    }

    public int getPcode() {
        return this.pcode;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    /**
     * Unlike getSortLetters, this replaces a null value with "#" and stores it in the field, so
     * later getSortLetters calls also return "#".
     */
    public String getSortLetters2() {
        if (this.sortLetters == null) {
            this.sortLetters = "#";
        }
        return this.sortLetters;
    }

    public String getType() {
        return this.type;
    }

    public void setChild(List<City> list) {
        this.child = list;
    }

    public void setCode(int i) {
        this.code = i;
    }

    /**
     * Parses through BigDecimal and then intValue, so "12.9" becomes 12. A null string or a
     * non-numeric one throws.
     */
    public void setId(String str) {
        this.code = new BigDecimal(str).intValue();
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPcode(int i) {
        this.pcode = i;
    }

    public void setSortLetters(String str) {
        this.sortLetters = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    /**
     * The first argument is the numeric id string and the second is the name. It is parsed the
     * same way as setId.
     */
    public City(String str, String str2) {
        this.name = str2;
        this.code = new BigDecimal(str).intValue();
    }

    /**
     * The second argument fills both type and sortLetters.
     */
    public City(String str, String str2, int i) {
        this.name = str;
        this.code = i;
        this.type = str2;
        this.sortLetters = str2;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    /**
     * Reads the fields in the exact order writeToParcel writes them, so reordering either method
     * breaks decoding.
     */
    public City(Parcel in) {
        code = in.readInt();
        name = in.readString();
        sortLetters = in.readString();
        type = in.readString();
        pcode = in.readInt();
        // Rebuilds the nested children with the same CREATOR. A null list written by
        // writeTypedList comes back as null rather than as an empty list.
        child = in.createTypedArrayList(CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeString(sortLetters);
        dest.writeString(type);
        dest.writeInt(pcode);
        dest.writeTypedList(child);
    }

}
