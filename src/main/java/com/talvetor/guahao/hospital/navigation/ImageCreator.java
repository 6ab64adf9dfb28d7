/*
 * Parcelable creator that rebuilds an Image through its Parcel constructor and returns Image-typed
 * arrays, so a Parcel can unmarshal single Images and arrays.
 */
package com.talvetor.guahao.hospital.navigation;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel source) {
		return createImage(source);
	}
	
	public Image createImage(Parcel parcel){
		return new Image(parcel);
	}
	
	public Image[] newImageArray(int size){
		return new Image[size];
	}
	
	@Override
	public Object[] newArray(int size) {
		return newImageArray(size);
	}
};
