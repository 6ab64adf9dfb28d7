/*
 * Parcelable value holding an integer type and a URL.
 */
package com.talvetor.guahao.hospital.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导航图片（楼层平面图等）
 */
public class Image implements Parcelable {

    /**
     * Raw Parcelable.Creator instance that Android looks up by the field name CREATOR when it
     * rebuilds an Image from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new ImageCreator();

    private int type;
    private String url;

    public Image() {
    }

    /**
     * Reads the int first and then the string, so this must stay in step with the order used in
     * writeToParcel.
     */
    Image(Parcel parcel) {
        type = parcel.readInt();
        url = parcel.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
    }
}
