/*
 * Serializable record of one consultation in the history. fromJson fills it in place from a server
 * JSON object and returns the same instance, and the other fields are set through setters.
 * getConsultId and getReplyMode supply the comment screen that the reply bar opens.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import java.io.Serializable;

import org.json.JSONObject;

public class BeforeConsultHistoryEntity implements Serializable {
	private static final long	serialVersionUID	= 5172830565998421670L;

	private String				consultId;

	private String				doctorId;
	private String				doctorName;
	private String				doctorPhoto;
	private String				doctorAvatar;
	private String				hospDeptId;
	private String				departmentName;
	private String				hospitalId;
	private String				hospitalName;
	private String 				doctorUserId;
	private String				content;
	private String				consultFee;
	private String				consultTime;
	private String				consultDateTime;
	private int					isPay;
	private int					status;
	private int					consultObject;
	private String				orderNo;
	private int					patientRead;
	/**
	 * Not read by fromJson; it stays 2 unless setReplyMode changes it.
	 */
	private int					replyMode			= 2;
	private int					sex;
	private int					age;
	private String				extraText;
	private int					extraNumber;

	public void setExtraNumber(int extraNumber) {
		this.extraNumber = extraNumber;
	}

	public void setExtraText(String extraText) {
		this.extraText = extraText;
	}

	public int getIsPay() {
		return isPay;
	}

	public String getDoctorAvatar() {
		return doctorAvatar;
	}

	public void setDoctorAvatar(String doctorAvatar) {
		this.doctorAvatar = doctorAvatar;
	}

	public String getDoctorPhoto() {
		return doctorPhoto;
	}

	public String getConsultId() {
		return consultId;
	}

	public void setConsultId(String consultId) {
		this.consultId = consultId;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getHospDeptId() {
		return hospDeptId;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getContent() {
		return content;
	}

	public int getStatus() {
		return status;
	}

	public int getConsultObject() {
		return consultObject;
	}

	public String getConsultDateTime() {
		return consultDateTime;
	}

	public int getPatientRead() {
		return patientRead;
	}

	public int getReplyMode() {
		return replyMode;
	}

	public void setReplyMode(int replyMode) {
		this.replyMode = replyMode;
	}

	/**
	 * Mutates and returns this object, so repeated calls overwrite the previous values. Missing
	 * strings become "", and status, consultObject, age and isPay become 0. patientRead and sex
	 * default to 1.
	 */
	public BeforeConsultHistoryEntity fromJson(JSONObject obj) {
		
		this.content = obj.optString( "content", "");
		this.consultFee = obj.optString( "consultFee", "");
		this.consultObject = obj.optInt( "consultObject", 0);
		this.doctorId = obj.optString( "doctorId", "");
		this.doctorName = obj.optString( "doctorName", "");
		this.doctorUserId = obj.optString( "doctorUserId", "");
		this.hospDeptId = obj.optString( "hospDeptId", "");
		this.departmentName = obj.optString( "departmentName", "");
		this.hospitalId = obj.optString( "hospitalId", "");
		this.hospitalName = obj.optString( "hospitalName", "");
		this.consultDateTime = obj.optString( "consultDateTime", "");
		// consultTime and consultDateTime are both filled from the same "consultDateTime" key.
		this.consultTime = obj.optString( "consultDateTime", "");
		this.consultId = obj.optString( "consultId", "");
		this.orderNo = obj.optString( "orderNo", "");
		this.status = obj.optInt( "status", 0);
		this.patientRead = obj.optInt( "patientRead", 1);
		sex = obj.optInt( "sex", 1);
		age = obj.optInt( "age", 0);
		doctorPhoto = obj.optString( "doctorPhoto", "");
		isPay = obj.optInt( "isPay", 0);
		
		return this;
	}

	/**
	 * Filled only through its setter; fromJson never touches it.
	 */
	private String consultOrderId;

	public void setConsultOrderId(String consultOrderId) {
		this.consultOrderId = consultOrderId;
	}
}
