/*
 * Holds one video consultation order from the server: doctor, hospital, patient, timing, status,
 * fee and schedule fields, filled by fromJson. Only the consult ID can be read back through a
 * getter. fromJson overwrites every field and returns this for chaining.
 */
package com.talvetor.guahao.consult.before.expert.video;

import java.io.Serializable;

import org.json.JSONObject;

public class VideoConsultEntity implements Serializable {

    private static final long serialVersionUID = -2383768850211008994L;
    private String doctorId;
    private String doctorName;
    private String doctorTechTitle;
    private String doctorAcademicTitle;
    private String hospitalName;
    private String hospDeptName;
    private String hospitalId;
    private String videoStartTime;
    private String videoEndTime;
    private String patientName;
    private String diseaseDesc;
    private int patientSex;
    private int patientAge;
    private int orderStatus;
    private long consultId;
    private String orderNo;
    private int patientRead;
    private int doctorRead;
    private int fee;
    private int consultTotalTime;
    private String areaName;
    private long scheduleId;
    private String orderTime;
    private String doctorHeadPhoto;

    public long getConsultId() {
        return consultId;
    }

    /**
     * Missing string keys become empty strings and missing numbers become 0, so no field is left
     * null by this call.
     */
    public VideoConsultEntity fromJson(JSONObject json) {
        this.doctorId = json.optString("doctorId");
        this.doctorName = json.optString("doctorName");
        // The JSON key here is doctorTechicalTitle, which differs from the field name.
        this.doctorTechTitle = json.optString("doctorTechicalTitle");
        this.doctorAcademicTitle = json.optString("doctorAcademicTitle");
        this.hospitalName = json.optString("hospitalName");
        this.hospDeptName = json.optString("hospDeptName");
        this.hospitalId = json.optString("hospitalId");
        this.videoStartTime = json.optString("videoStartTime");
        this.videoEndTime = json.optString("videoEndTime");
        this.patientName = json.optString("patientName");
        this.diseaseDesc = json.optString("diseaseDesc");
        this.patientSex = json.optInt("patientSex", 0);
        this.patientAge = json.optInt("patientAge", 0);
        this.orderStatus = json.optInt("orderStatus", 0);
        // A missing consultId becomes 0, which getConsultId then returns.
        this.consultId = json.optLong("consultId", 0);
        this.orderNo = json.optString("orderNo");
        this.patientRead = json.optInt("patientRead", 0);
        this.doctorRead = json.optInt("doctorRead", 0);
        this.fee = json.optInt("fee", 0);
        this.consultTotalTime = json.optInt("consultTotalTime", 0);
        this.areaName = json.optString("areaName");
        this.scheduleId = json.optLong("scheduleId", 0);
        this.orderTime = json.optString("orderTime");
        this.doctorHeadPhoto = json.optString("doctorHeadPhoto");
        return this;
    }
}
