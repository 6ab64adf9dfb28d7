/*
 * Collects the fields of an application to a doctor through setters and writes them into a
 * JSONObject with toJson.
 */
package com.talvetor.guahao.doctor.apply.friend;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorFavriteReq implements Serializable {

    private static final long serialVersionUID = 8463929507160381463L;
    
    private String applyDesc;
    private String doctorUserId;
    private String patientId;
    private String clinicDate;
    private String diseaseId;
    private String disease;
    private String imagePath;
    
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        // applyType 0 and source "1" are always sent. The id, date and image fields are put as
        // they are, and org.json's put removes a key whose value is null, so unset fields are
        // absent from the output.
        jsonObj.put("applyType", 0);
        jsonObj.put("source", "1");
        jsonObj.put("doctorUserId", doctorUserId);
        jsonObj.put("diseaseId", diseaseId);
        jsonObj.put("patientId", patientId);
        jsonObj.put("clinicDate", clinicDate);
        // disease and applyDesc are sent only when non-empty, so an empty string is left out as
        // well as null.
        if(disease != null && disease.length() > 0){
            jsonObj.put("disease", disease);
        }
        jsonObj.put("imagePath", imagePath);
        if(applyDesc != null && applyDesc.length() > 0){
        	jsonObj.put("applyDesc", applyDesc);
        }
        return jsonObj;
    }

    
	public void setApplyDesc(String applyDesc) {
		this.applyDesc = applyDesc;
	}




	public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }



    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }



    public void setClinicDate(String clinicDate) {
        this.clinicDate = clinicDate;
    }



    public void setDisease(String disease) {
        this.disease = disease;
    }



    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }



    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    
    
}
