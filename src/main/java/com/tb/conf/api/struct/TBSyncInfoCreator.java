/*
 * Builds TBSyncInfo objects from a Parcel, and typed arrays, on behalf of TBSyncInfo.CREATOR.
 */
package com.tb.conf.api.struct;

import android.os.Parcel;
import android.os.Parcelable;

class TBSyncInfoCreator implements Parcelable.Creator<TBSyncInfo> {
	@Override
	public TBSyncInfo createFromParcel(Parcel in) {
		return new TBSyncInfo(in);
	}

	@Override
	public TBSyncInfo[] newArray(int size) {
		return new TBSyncInfo[size];
	}
}
