/*
 * Serializable record of a chief complaint, filled only by fromJson and read through getters.
 */
package com.talvetor.guahao.patientcase;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 病情主诉（mainSuit）：初诊/复诊、病情、疾病、症状、图片（逗号分隔的地址）。
 */
public class DiseaseSituationSubmitEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 主诉所属的就诊人 id，没有时为 0 */
	private long id;
	private int isFirstVisit;
	private String illnessState;
	private String diseaseId;
	private String disease;
	private String symptom;
	private String picUrls;

	/**
	 * Returns null for null input. JSON keys differ from field names: patientId fills id,
	 * diseaseName fills disease, and mainSuitPic fills picUrls.
	 */
	public static DiseaseSituationSubmitEntity fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}
		DiseaseSituationSubmitEntity entity = new DiseaseSituationSubmitEntity();
		entity.id = json.optLong("patientId", 0);
		// Missing number keys give 0, and missing string keys give an empty string, which is what
		// org.json optString returns.
		entity.isFirstVisit = json.optInt("isFirstVisit", 0);
		entity.illnessState = json.optString("illnessState");
		entity.diseaseId = json.optString("diseaseId");
		entity.disease = json.optString("diseaseName");
		entity.symptom = json.optString("symptom");
		entity.picUrls = json.optString("mainSuitPic");
		return entity;
	}

	public long getId() {
		return id;
	}

	public int getIsFirstVisit() {
		return isFirstVisit;
	}

	public String getIllnessState() {
		return illnessState;
	}

	public String getDiseaseId() {
		return diseaseId;
	}

	public String getDisease() {
		return disease;
	}

	public String getSymptom() {
		return symptom;
	}

	public String getPicUrls() {
		return picUrls;
	}
}
