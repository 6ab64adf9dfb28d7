/*
 * Holds the strings needed to join a conference and carries them between Android components
 * through a Parcel. writeToParcel writes all twelve fields as strings in one fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR hands each incoming Parcel to
 * that constructor, so the two methods form one format and must change together.
 */
package com.dorraria.conf.struct;

import android.os.Parcel;
import android.os.Parcelable;

public class TbJoinConfInfo  implements Parcelable {
	public String serverIp;
	public String meetingId;
	public String userSequenceId;
	public String serverPort;
	public String siteId;
	public String siteName;
	public String meetingKey;
	public String cmdLineJson;
	public String userDisplayName;
	public String meetingPassord;
	public String userName;
	public String regId;
	
	public TbJoinConfInfo(String serverIp, String meetingId,
			String userSequenceId, String serverPort, String siteId,
			String siteName, String meetingKey, String cmdLineJson,
			String userDisplayName, String meetingPassord, String userName, String regId) {
		super();
		this.serverIp = serverIp;
		this.meetingId = meetingId;
		this.userSequenceId = userSequenceId;
		this.serverPort = serverPort;
		this.siteId = siteId;
		this.siteName = siteName;
		this.meetingKey = meetingKey;
		this.cmdLineJson = cmdLineJson;
		this.userDisplayName = userDisplayName;
		this.meetingPassord = meetingPassord;
		this.userName = userName;
		this.regId = regId;
	}
	
	/**
	 * Leaves every field null; writeString accepts null and readString gives it back as null, so
	 * an empty instance still survives a parcel round trip.
	 */
	public TbJoinConfInfo() {
		super();
	}
	
	
	/**
	 * Fields come back by position only, with no names in the stream. Swapping two reads, or
	 * adding a field on one side only, silently shifts values into the wrong fields.
	 */
	public TbJoinConfInfo(Parcel in) {
		// read parcel参数读取应当和write parcel相对
		serverIp = in.readString();
		meetingId = in.readString();
		userSequenceId = in.readString();
		serverPort = in.readString();
		siteId = in.readString();
		siteName = in.readString();
		meetingKey = in.readString();
		cmdLineJson = in.readString();
		userDisplayName = in.readString();
		meetingPassord = in.readString();
		userName = in.readString();
		regId = in.readString();
	}

	
	@Override
	public String toString() {
		return "TbJoinConfInfo [serverIp=" + serverIp + ", meetingId="
				+ meetingId + ", userSequenceId=" + userSequenceId
				+ ", serverPort=" + serverPort + ", siteId=" + siteId
				+ ", siteName=" + siteName + ", meetingKey=" + meetingKey
				+ ", cmdLineJson=" + cmdLineJson + ", userDisplayName="
				+ userDisplayName + ", meetingPassord=" + meetingPassord
				+ ", userName=" + userName + ", regId=" + regId + "]";
	}
	
	
	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors, which is true because only strings are
		// written.
		return 0;
	}
	
	/**
	 * The sequence of writes below is the wire layout that TbJoinConfInfo(Parcel) reads back field
	 * by field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write parcel参数的顺序不一定要和定义字符的顺序一致
		dest.writeString(serverIp);
		dest.writeString(meetingId);
		dest.writeString(userSequenceId);
		dest.writeString(serverPort);
		dest.writeString(siteId);
		dest.writeString(siteName);
		dest.writeString(meetingKey);
		dest.writeString(cmdLineJson);
		dest.writeString(userDisplayName);
		dest.writeString(meetingPassord);
		dest.writeString(userName);
		dest.writeString(regId);
	}

	/**
	 * Android looks up this public static field by the name CREATOR to rebuild instances, so it
	 * must keep that name. newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<TbJoinConfInfo> CREATOR = new Parcelable.Creator<TbJoinConfInfo>() {  
        @Override  
        public TbJoinConfInfo createFromParcel(Parcel in) {  
            return new TbJoinConfInfo(in);
        }  
   
        @Override  
        public TbJoinConfInfo[] newArray(int size) {  
            return new TbJoinConfInfo[size];  
        }  
    };  
}
