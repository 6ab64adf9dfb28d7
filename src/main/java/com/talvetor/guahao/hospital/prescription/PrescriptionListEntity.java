/*
 * Serializable record for one prescription of a patient: recipe id, doctor name, fee date and
 * hospital id, filled from JSON.
 */
package com.talvetor.guahao.hospital.prescription;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionListEntity implements Serializable {

	private static final long serialVersionUID = 817102115227657785L;
	private String recipeId;
    private String expertName;
    private String feeDate;
    private String hospitalId;

    public PrescriptionListEntity(JSONObject object) throws JSONException {
	    // recipeId is read as a JSON number and kept as its decimal string, so 1024 becomes
	    // "1024". A value that is not numeric throws JSONException.
	    this.setRecipeId(String.valueOf(object.getLong("recipeId")));
	    this.setExpertName(object.getString("expertName"));;
	    this.setFeeDate(object.getString("feeDate"));;
	    this.setHospitalId(object.getString("hospitalId"));
    }

	public PrescriptionListEntity() {
    }

	public String getRecipeId() {
	    return recipeId;
    }

	public void setRecipeId(String recipeId) {
	    this.recipeId = recipeId;
    }

	public String getExpertName() {
	    return expertName;
    }

	public void setExpertName(String expertName) {
	    this.expertName = expertName;
    }

	public String getFeeDate() {
	    return feeDate;
    }

	public void setFeeDate(String feeDate) {
	    this.feeDate = feeDate;
    }

	/**
	 * hospitalId has a setter but no getter here, so the parsed value is stored but never read
	 * back through this class.
	 */
	public void setHospitalId(String hospitalId) {
	    this.hospitalId = hospitalId;
    }

	

}
