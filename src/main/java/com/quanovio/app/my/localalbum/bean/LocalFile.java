/*
 * Describes one image chosen for upload, and can move between components either as a Parcelable or
 * through Java serialization. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them. The bitmap takes part in neither transfer, so after either one it is
 * null until getBitmap decodes it again from originalUri.
 */
package com.quanovio.app.my.localalbum.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One picked image: its original and thumbnail paths (or web address when ishttp), its size in
 * bytes as text, its rotation, and a decoded bitmap when one was made in memory.
 */
public class LocalFile implements Parcelable, Serializable {
    public String id;
    public String path;
    public String name;
    public String originalUri;
    public String thumbnailUri;
    public String size;
    public boolean ishttp;
    public int orientation;
    /**
     * transient keeps the bitmap out of Java serialization, and the parcel code skips it as well.
     */
    public transient Bitmap bitmap;

    public LocalFile() {
    }

    /**
     * The read order must match writeToParcel field for field; reordering either side shifts every
     * later value.
     */
    protected LocalFile(Parcel in) {
        id = in.readString();
        path = in.readString();
        name = in.readString();
        originalUri = in.readString();
        thumbnailUri = in.readString();
        size = in.readString();
        // The boolean travels as one byte, and any non-zero value reads back as true.
        ishttp = in.readByte() != 0;
        orientation = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(originalUri);
        dest.writeString(thumbnailUri);
        dest.writeString(size);
        dest.writeByte((byte) (ishttp ? 1 : 0));
        dest.writeInt(orientation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up CREATOR by name to rebuild instances from a parcel.
     */
    public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
        @Override
        public LocalFile createFromParcel(Parcel in) {
            return new LocalFile(in);
        }

        @Override
        public LocalFile[] newArray(int size) {
            return new LocalFile[size];
        }
    };

    public String getId() { return id; }

    public String getPath() { return path; }

    public String getName() { return name; }

    public String getOriginalUri() { return originalUri; }

    public void setOriginalUri(String originalUri) { this.originalUri = originalUri; }

    public String getThumbnailUri() { return thumbnailUri; }

    public void setThumbnailUri(String thumbnailUri) { this.thumbnailUri = thumbnailUri; }

    public String getSize() { return size; }

    public void setSize(String size) { this.size = size; }

    public boolean ishttp() { return ishttp; }

    public void setIshttp(boolean ishttp) { this.ishttp = ishttp; }

    public void setOrientation(int orientation) { this.orientation = orientation; }

    /** The held bitmap; a local file's picture is decoded (at most about 1000 px a side) on first use. */
    public Bitmap getBitmap() {
        // Decoding runs only when no bitmap is held, the image is not remote, and originalUri
        // names an existing regular file; otherwise the held value is returned, which may be null.
        if (bitmap == null && !ishttp && originalUri != null && new java.io.File(originalUri).isFile()) {
            try {
                bitmap = app.album.data.LocalAlbumLoader.decodeSampledBitmap(originalUri);
            } catch (java.io.IOException e) {
                // A failed decode returns null and leaves the field null, so the next call tries
                // again.
                return null;
            }
        }
        return bitmap;
    }
}
