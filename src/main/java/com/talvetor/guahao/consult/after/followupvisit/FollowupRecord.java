/*
 * Mutable data holder for one follow-up record. It covers doctor, hospital and department, the
 * patient's illness, symptom and diagnosis, medicine and advice, the follow-up date, the message
 * content and session details, and a status code. Only doctor name, department, title, medicine,
 * advice, symptom, follow-up date, doctor user id and patient id have getters. Every other field,
 * such as hospital, illness, diagnosis or status, can be set but not read back through this class.
 */
package com.talvetor.guahao.consult.after.followupvisit;

public class FollowupRecord {
    private String doctorName;
    private String hospital;
    private String department;
    private String title;
    private String illness;
    private String medicine;
    private String advice;
    private String symptom;
    private String diagnosis;
    private String followupDate;
    private String remark;
    private String attachment;
    private String contact;
    /**
     * Integer status code; it is only written, since no accessor reads it.
     */
    private int status;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIllness(String illness) {
        this.illness = illness;
    }

    public String getMedicine() {
        return medicine;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getFollowupDate() {
        return followupDate;
    }

    public void setFollowupDate(String followupDate) {
        this.followupDate = followupDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The fields from here down are declared beside their setters rather than in the block above.
     * Age and sex are held as strings, not numbers.
     */
    private String age;

    public void setAge(String age) {
        this.age = age;
    }

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Integer code kept alongside the content string and set separately from it.
     */
    private int contentType;

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    private String doctorUserId;

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    private String patientId;

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    private String patientName;

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * Doctor user id and patient id are the only ids with getters; the session id can be written
     * but not read here.
     */
    public String getDoctorUserId() {
        return doctorUserId;
    }

    public String getPatientId() {
        return patientId;
    }

    private String sex;

    public void setSex(String sex) {
        this.sex = sex;
    }

    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
