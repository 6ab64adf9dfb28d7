/*
 * Holds one consultation record as plain fields and builds it from a server JSON object in the
 * static fromJson. fromJson reads each key with an opt accessor and passes the value to the
 * matching setter. The fields cover doctor details, patient details, order, payment and comment
 * status, and a read flag for each side. Some fields have only setters, so after fromJson their
 * values are kept in the object and are not read back here.
 */
package com.talvetor.guahao.personal.me;

import org.json.JSONObject;

public class ConsultEntity {
    /**
     * 咨询类型
     */
    private int consultType;
    /**
     * 医生是否已读
     */
    private int doctorRead;
    private String doctorHeadPhoto;

    private String content;

    private int commentStatus;

    private String doctorId;
    /**
     * Boxed, but fromJson always sets it from optLong, so an absent key gives 0L rather than null.
     */
    private Long doctorUserId;
    private String doctorName;
    private String diseaseName;
    private String hospDeptName;
    private int payStatus;

    private int patientSex;
    private String patientName;
    /**
     * Same as doctorUserId: fromJson stores 0L, never null, when the key is absent.
     */
    private Long patientId;
    private int patientAge;
    private String patientAreaName;
    /**
     * Int flag filled by optInt, so a missing key leaves it 0.
     */
    private int isFollow;
    private int orderStatus;
    private int isImages;
    /**
     * Kept as the raw server string and not parsed; it is the empty string when the key is absent.
     */
    private String orderTime;
    private Long consultId;
    /**
     * 是否已读
     */
    private int patientRead;
    /**
     * 会诊对象
     */
    private int consultObject;
    /**
     * 会诊时间
     */
    private String startTime;

    public String getHospDeptName() {
        return hospDeptName;
    }

    public void setHospDeptName(String hospDeptName) {
        this.hospDeptName = hospDeptName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getConsultObject() {
        return consultObject;
    }

    public void setConsultObject(int consultObject) {
        this.consultObject = consultObject;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorUserId(Long doctorUserId) {
        this.doctorUserId = doctorUserId;
    }


    public String getDoctorHeadPhoto() {
        return doctorHeadPhoto;
    }

    public void setDoctorHeadPhoto(String doctorHeadPhoto) {
        this.doctorHeadPhoto = doctorHeadPhoto;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }


    public int getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public int getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientAreaName(String patientAreaName) {
        this.patientAreaName = patientAreaName;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public Long getConsultId() {
        return consultId;
    }

    public void setConsultId(Long consultId) {
        this.consultId = consultId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }


    public void setDoctorRead(int doctorRead) {
        this.doctorRead = doctorRead;
    }

    public int getPatientRead() {
        return patientRead;
    }

    public void setPatientRead(int patientRead) {
        this.patientRead = patientRead;
    }


    public void setIsImages(int isImages) {
        this.isImages = isImages;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getConsultType() {
        return consultType;
    }

    public void setConsultType(int consultType) {
        this.consultType = consultType;
    }

    /**
     * Never returns null and never throws for missing or mistyped keys, because every read uses an
     * opt method. Int and long fields fall back to 0 and string fields to "". The object itself
     * must be non-null, since its methods are called directly. Each call builds a new entity and
     * shares nothing with earlier results.
     */
    public static ConsultEntity fromJson(JSONObject object) {
        ConsultEntity consultEntity = new ConsultEntity();
        // optLong yields 0 when the key is absent or cannot be read as a number. The value is then
        // autoboxed, so consultId is 0L in that case.
        consultEntity.setConsultId(object.optLong("consultId"));
        consultEntity.setContent(object.optString("content"));
        consultEntity.setCommentStatus(object.optInt("commentStatus"));
        consultEntity.setConsultType(object.optInt("consultType"));
        consultEntity.setDoctorId(object.optString("doctorId"));
        consultEntity.setDoctorUserId(object.optLong("doctorUserId"));
        consultEntity.setDoctorName(object.optString("doctorName"));
        consultEntity.setDoctorHeadPhoto(object.optString("doctorHeadPhoto"));
        consultEntity.setDiseaseName(object.optString("diseaseName"));
        consultEntity.setDoctorRead(object.optInt("doctorRead"));
        consultEntity.setHospDeptName(object.optString("hospDeptName"));
        consultEntity.setPayStatus(object.optInt("payStatus"));
        consultEntity.setPatientSex(object.optInt("patientSex"));
        consultEntity.setPatientRead(object.optInt("patientRead"));
        consultEntity.setPatientName(object.optString("patientName"));
        consultEntity.setPatientId(object.optLong("patientId"));
        consultEntity.setPatientAge(object.optInt("patientAge"));
        // JSON keys are matched exactly as written, including case.
        consultEntity.setPatientAreaName(object.optString("PatientAreaName"));
        consultEntity.setIsFollow(object.optInt("isFollow"));
        consultEntity.setIsImages(object.optInt("isImages"));
        consultEntity.setOrderTime(object.optString("orderTime"));
        consultEntity.setOrderStatus(object.optInt("orderStatus"));
        // The only field with an explicit fallback: consultObject becomes 1 when the key is
        // absent, while every other int field falls back to 0.
        consultEntity.setConsultObject(object.optInt("consultObject",1));
        // Stored as the server's string, with no date parsing or validation.
        consultEntity.setStartTime(object.optString("startTime"));
        return consultEntity;
    }
}
