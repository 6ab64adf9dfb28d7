/*
 * Serializable value object for one drug line of a prescription, holding name, count and unit as
 * strings. The JSON constructor requires all three keys and throws JSONException if any is
 * missing; the no-argument constructor leaves every field null.
 */
package com.talvetor.guahao.hospital.prescription;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionDetailEntity implements Serializable {
	private static final long serialVersionUID = -6776264859791256553L;
	private String drugName;
    private String drugNum;
    private String drugUnit;

    /**
     * getString also turns numeric JSON values into strings, so a drugNum of 2 is stored as "2".
     */
    public PrescriptionDetailEntity(JSONObject object) throws JSONException {
        this.setDrugName(object.getString("drugName"));;
        this.setDrugNum(object.getString("drugNum"));
        this.setDrugUnit(object.getString("drugUnit"));
    }

    public PrescriptionDetailEntity() {
    }

    public String getDrugName() {
	    return drugName;
    }

	public void setDrugName(String drugName) {
	    this.drugName = drugName;
    }

	public String getDrugNum() {
	    return drugNum;
    }

	public void setDrugNum(String drugNum) {
	    this.drugNum = drugNum;
    }

	public String getDrugUnit() {
	    return drugUnit;
    }

	public void setDrugUnit(String drugUnit) {
	    this.drugUnit = drugUnit;
    }


}
