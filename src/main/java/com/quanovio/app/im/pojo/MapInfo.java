/*
 * Carries a map point and its address through a Parcel as two doubles followed by a string.
 */
package com.quanovio.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/** A place to show on the map page: its point and address. */
public class MapInfo implements Parcelable {
    public LatLng mLatLng;
    public String address;

    public MapInfo() {
    }

    public MapInfo(Parcel in) {
        // Java evaluates the arguments left to right, so latitude is read before longitude, which
        // matches the write order.
        mLatLng = new LatLng(in.readDouble(), in.readDouble());
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null mLatLng is written as 0, 0, so the copy that comes back holds a LatLng at 0, 0
        // rather than null.
        dest.writeDouble(mLatLng == null ? 0 : mLatLng.latitude);
        dest.writeDouble(mLatLng == null ? 0 : mLatLng.longitude);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapInfo> CREATOR = new Creator<MapInfo>() {
        @Override
        public MapInfo createFromParcel(Parcel in) {
            return new MapInfo(in);
        }

        @Override
        public MapInfo[] newArray(int size) {
            return new MapInfo[size];
        }
    };
}
