/*
 * Carries one sync state record between Android components as a Parcelable and compares records by
 * value. writeToParcel writes the fields in a fixed order and the Parcel constructor reads them
 * back in that same order, so adding or moving a field means changing both together. CREATOR hands
 * the Parcel to that constructor. equals and hashCode both use all eleven fields.
 */
package com.tb.conf.api.struct;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class TBSyncInfo implements Parcelable {
	public int nSynType;
	public byte nModuleType;
	public int nDocId;
	public int nPageId;
	public byte byteStepId;
	public byte byteLastSkipFlag;
	public byte nShowType;
	public Rect showRegion;
	public short zoomRate;
	public short dRotate;
	public boolean bAnntState;
	
	public TBSyncInfo() {
		super();
	}
	
	public TBSyncInfo(Parcel source){
		this.nSynType = source.readInt();
		this.nModuleType = source.readByte();
		this.nDocId = source.readInt();
		this.nPageId = source.readInt();
		this.byteStepId = source.readByte();
		this.byteLastSkipFlag = source.readByte();
		this.nShowType = source.readByte();
		// Java evaluates arguments left to right, so the four reads fill left, top, right and
		// bottom in the order they were written.
		showRegion = new Rect(source.readInt(), source.readInt(), source.readInt(), source.readInt());
		// The shorts are written as ints and narrowed back here; a value that started as a short
		// fits, so nothing is lost.
		this.zoomRate = (short) source.readInt();
		this.dRotate = (short)source.readInt();
		this.bAnntState = (1 == source.readInt());

	}
	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<TBSyncInfo> CREATOR = new TBSyncInfoCreator();

	@Override
	public int describeContents() {
		// 0 means no special objects such as file descriptors are flattened into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(nSynType);
		dest.writeByte(nModuleType);
		dest.writeInt(nDocId);
		dest.writeInt(nPageId);
		dest.writeByte(byteStepId);
		dest.writeByte(byteLastSkipFlag);
		dest.writeByte(nShowType);
		if(showRegion == null){
			// A null region is written as an empty Rect, and the field itself is replaced, so
			// after writing showRegion is non-null and equals and hashCode see the new value.
			showRegion = new Rect();
		}
		// same order as the Rect(left, top, right, bottom) constructor used when reading
		dest.writeInt(showRegion.left);
		dest.writeInt(showRegion.top);
		dest.writeInt(showRegion.right);
		dest.writeInt(showRegion.bottom);
		dest.writeInt(zoomRate);
		dest.writeInt(dRotate);
		dest.writeByte((byte)(bAnntState?1:0));
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (bAnntState ? 1231 : 1237);
		result = prime * result + byteLastSkipFlag;
		result = prime * result + byteStepId;
		result = prime * result + dRotate;
		result = prime * result + nDocId;
		result = prime * result + nModuleType;
		result = prime * result + nPageId;
		result = prime * result + nShowType;
		result = prime * result + nSynType;
		result = prime * result
				+ ((showRegion == null) ? 0 : showRegion.hashCode());
		result = prime * result + zoomRate;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TBSyncInfo other = (TBSyncInfo) obj;
		if (bAnntState != other.bAnntState)
			return false;
		if (byteLastSkipFlag != other.byteLastSkipFlag)
			return false;
		if (byteStepId != other.byteStepId)
			return false;
		if (dRotate != other.dRotate)
			return false;
		if (nDocId != other.nDocId)
			return false;
		if (nModuleType != other.nModuleType)
			return false;
		if (nPageId != other.nPageId)
			return false;
		if (nShowType != other.nShowType)
			return false;
		if (nSynType != other.nSynType)
			return false;
		if (showRegion == null) {
			if (other.showRegion != null)
				return false;
		} else if (!showRegion.equals(other.showRegion))
			return false;
		if (zoomRate != other.zoomRate)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "TBSyncInfo [nSynType=" + nSynType + ", nModuleType="
				+ nModuleType + ", nDocId=" + nDocId + ", nPageId=" + nPageId
				+ ", byteStepId=" + byteStepId + ", byteLastSkipFlag="
				+ byteLastSkipFlag + ", nShowType=" + nShowType
				+ ", showRegion=" + showRegion + ", zoomRate=" + zoomRate
				+ ", dRotate=" + dRotate + ", bAnntState=" + bAnntState + "]";
	}

}
