/*
 * Holds one visit record: when the visit took place, which patient, which doctor, department and
 * hospital, and which disease. Each field has a plain getter and setter with no checks. Because it
 * implements Serializable, an instance can be put into Intent extras or a Bundle as a whole.
 */
package com.talvetor.guahao.appointment.order;

import java.io.Serializable;

/**
 * 病情（一次就诊的病历）：就诊时间、医院科室、医生、疾病
 */
public class DiseaseSituationEntity implements Serializable {

    /**
     * Kept at 1 so that serialized instances stay readable while the field set remains compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stored as given; nothing here checks the id for null, emptiness or format.
     */
    private String dossierId;
    /**
     * The date and the weekday are separate strings and neither is derived from the other, so
     * whoever sets them must keep them consistent.
     */
    private String clinicDate;
    private String clinicWeek;
    /**
     * An int with no range check; the class gives its values no meaning.
     */
    private int clinicApm;
    /**
     * The patient id and name are independent, so setting one never updates the other.
     */
    private String patientId;
    private String patientName;
    private String doctorName;
    private String hospDeptName;
    private String hospitalName;
    private String diseaseName;
    /**
     * state and action are stored as given; no rules are attached to their values here.
     */
    private int state;
    private String action;

    public String getDossierId() {
        return dossierId;
    }

    public void setDossierId(String dossierId) {
        this.dossierId = dossierId;
    }

    public String getClinicDate() {
        return clinicDate;
    }

    public void setClinicDate(String clinicDate) {
        this.clinicDate = clinicDate;
    }

    public String getClinicWeek() {
        return clinicWeek;
    }

    public void setClinicWeek(String clinicWeek) {
        this.clinicWeek = clinicWeek;
    }

    public int getClinicApm() {
        return clinicApm;
    }

    public void setClinicApm(int clinicApm) {
        this.clinicApm = clinicApm;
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

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHospDeptName() {
        return hospDeptName;
    }

    public void setHospDeptName(String hospDeptName) {
        this.hospDeptName = hospDeptName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
