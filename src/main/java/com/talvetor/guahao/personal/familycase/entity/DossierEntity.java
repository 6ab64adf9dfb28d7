/*
 * Holds one dossier element parsed from JSON. Patient details sit in static fields, so the last
 * parsed patient is shared by every instance and every caller.
 */
package com.talvetor.guahao.personal.familycase.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class DossierEntity implements Serializable{
	private static final long serialVersionUID = -2383768850211008990L;
	public static DossierEntity instance = null;
	private String elementId;
	private String elementName;
	private String content;
	
	public static String patientId = "";
	public static String patientName = "";
	public static String sex = "";
	public static String age = "";
	public static String patientRemark ="";
	
	public String getElementId() {
		return elementId;
	}
	public String getElementName() {
		return elementName;
	}
	public String getContent() {
		return content;
	}
	
	/**
	 * Overwrites the shared patient fields; with org.json optString, a missing key becomes an
	 * empty string rather than null.
	 */
	public static void parsePatientInfo(JSONObject patient) {
		patientId = patient.optString("patientId");
		patientName = patient.optString("patientName");
		sex = patient.optString("sex");
		age = patient.optString("age");
	}
	
	public void parseElement(JSONObject element){
		// optLong returns 0 for a missing or non-numeric id, so such an element ends up with the
		// id "0".
		elementId = String.valueOf(element.optLong("elementId"));
		elementName = element.optString("elementName");
		content = element.optString("content");
	}
}
