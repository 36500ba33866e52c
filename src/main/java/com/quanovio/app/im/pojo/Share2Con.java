/*
 * Carries a shareable card through a Parcel as six strings in one fixed order: image, url, title,
 * content and an optional dataTable/dataId pair. The forward screen turns it into JSON to send.
 */
package com.quanovio.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/** A shared link to forward into a conversation (image, link, title, text, and the shared record). */
public class Share2Con implements Parcelable {
    public String image;
    public String url;
    public String title;
    public String content;
    public String dataTable;
    public String dataId;

    /**
     * Leaves dataTable and dataId null, which still round-trips because writeString and readString
     * carry null.
     */
    public Share2Con(String image, String url, String title, String content) {
        this(image, url, title, content, null, null);
    }

    public Share2Con(String image, String url, String title, String content, String dataTable, String dataId) {
        this.image = image;
        this.url = url;
        this.title = title;
        this.content = content;
        this.dataTable = dataTable;
        this.dataId = dataId;
    }

    protected Share2Con(Parcel in) {
        // The six reads run left to right as Java evaluates arguments, so they match the write
        // order of writeToParcel; reordering either side swaps fields.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(dataTable);
        dest.writeString(dataId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Share2Con> CREATOR = new Creator<Share2Con>() {
        @Override
        public Share2Con createFromParcel(Parcel in) {
            return new Share2Con(in);
        }

        @Override
        public Share2Con[] newArray(int size) {
            return new Share2Con[size];
        }
    };
}
