/*
 * Carries a hospital's id, name, address, photo address, level, longitude, latitude and distance
 * as one serializable value that can be put into an Intent or Bundle. Only id and name can be read
 * back through getters; address, level and coordinates are set but otherwise appear only in
 * toString, and distance has neither getter nor setter.
 */
package com.talvetor.guahao.appointment.hospital;

import java.io.Serializable;

public class HospitalBriefEntity implements Serializable {
	/**
	 * A fixed version id keeps Java serialization of this class compatible across builds as long
	 * as the fields stay the same.
	 */
	private static final long serialVersionUID = -4346018663994356905L;

	private String hospId;
	private String hospName;
	private String hospAddr;
	private String hospPhotoAddr;
	// 等级
	private String hospLevel;
	// 经度
	private Double hospLongitude;
	// 纬度
	private Double hospLatitude;
	private Double hospDistance;

	@Override
	public String toString() {
		return "HospitalBriefEntity [hospId=" + hospId + ", hospName="
				+ hospName + ", hospAddr=" + hospAddr + ", hospPhotoAddr="
				+ hospPhotoAddr + ", hospLevel=" + hospLevel
				+ ", hospLongitude=" + hospLongitude + ", hospLatitude="
				+ hospLatitude + ", hospDistance=" + hospDistance + "]";
	}

	public String getHospId() {
		return hospId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public String getHospName() {
		return hospName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public void setHospAddr(String hospAddr) {
		this.hospAddr = hospAddr;
	}

	public void setHospLevel(String hospLevel) {
		this.hospLevel = hospLevel;
	}

	public void setHospLongitude(Double hospLongitude) {
		this.hospLongitude = hospLongitude;
	}

	public void setHospLatitude(Double hospLatitude) {
		this.hospLatitude = hospLatitude;
	}

}
