/*
 * Serializable brief of a patient's health card. fromJson fills it from a JSON object and returns
 * the same instance, so calls can be chained.
 */
package com.talvetor.guahao.patientcase;

import java.io.Serializable;

import org.json.JSONObject;

public class PatientHealthCardsBerifEntity implements Serializable{
	/**
	 * serialVersionUID;
	 */
	private static final long serialVersionUID = -2821605540343027392L;
	private String patientId;
	private String patientName;
	private int sex;
	private int age;
	private String patientKey;
	private int existRecord;
	
	
	
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	public String getPatientName() {
		return patientName;
	}
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setPatientKey(String patientKey) {
		this.patientKey = patientKey;
	}
	
	
	
	/**
	 * @return the existRecord
	 */
	public int getExistRecord() {
		return existRecord;
	}
	/**
	 * @param existRecord the existRecord to set
	 */
	public void setExistRecord(int existRecord) {
		this.existRecord = existRecord;
	}
	/**
	 * Missing keys fall back to org.json defaults: an empty string for the text fields and 0 for
	 * age, sex and existRecord.
	 */
	public PatientHealthCardsBerifEntity fromJson(JSONObject jsonObj) {
		setPatientId(jsonObj.optString("patientId"));
		setPatientName(jsonObj.optString("patientName"));
		setAge(jsonObj.optInt("age"));
		setSex(jsonObj.optInt("sex"));
		// patientKey is read from the same "patientId" key as patientId.
		setPatientKey(jsonObj.optString("patientId"));
		// The JSON key here is all lower case, "existrecord".
		setExistRecord(jsonObj.optInt("existrecord"));
		return this;
	}
	
	

}
