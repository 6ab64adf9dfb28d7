/*
 * Serializable record for one patient's prescriptions: a patient id and name plus the
 * PrescriptionListEntity items parsed from a JSON "items" array. PrescriptionItemClickListener
 * puts whole instances into an intent, so nested items must stay Serializable too.
 */
package com.talvetor.guahao.hospital.prescription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrescriptionEntity implements Serializable {
	private static final long serialVersionUID = 8449103089172446590L;
	private String patientId;
    private String patientName;
    private List<PrescriptionListEntity> items;


    public PrescriptionEntity(JSONObject object) throws JSONException {
	    this.setPatientId(object.getString("patientId"));
	    this.setPatientName(object.getString("patientName"));;
	    JSONArray array = object.getJSONArray("items");
	    // A fresh list is built on each parse. An empty JSON array gives an empty list, and
	    // PrescriptionListLoadTask drops such entries from display.
	    items = new ArrayList<PrescriptionListEntity>();
	    for (int i=0; i<array.length(); i++){
		    items.add(new PrescriptionListEntity(array.getJSONObject(i)));
	    }

    }

    /**
     * Leaves items null, so getItems returns null for objects built this way.
     */
    public PrescriptionEntity() {
    }

	public String getPatientId() {
	    return patientId;
    }

	public void setPatientId(String patientId) {
	    this.patientId = patientId;
    }

	public String getPatientName() {
	    return patientName;
    }

	public void setPatientName(String patientName) {
	    this.patientName = patientName;
    }

	public List<PrescriptionListEntity> getItems() {
	    return items;
    }

	
}
