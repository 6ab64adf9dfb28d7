/*
 * Parcelable.Creator for Header, written against the raw interface so the overridden methods
 * return Object. createFromParcel delegates to the Header Parcel constructor, and newArray
 * allocates an empty Header array.
 */
package com.talvetor.im.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class HeaderCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(final Parcel in) {
        return createHeader(in);
    }

    @Override
    public Object[] newArray(final int size) {
        return newHeaderArray(size);
    }

    public Header createHeader(final Parcel in) {
        return new Header(in);
    }

    public Header[] newHeaderArray(final int size) {
        return new Header[size];
    }
}
