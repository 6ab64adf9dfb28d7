/*
 * Holds one consultation shown in related-search results. fromJson fills every field from a JSON
 * object, substituting defaults for missing keys. The list adapter and click handling then read
 * the fields through the getters. The class is Serializable, so instances can be written with Java
 * serialization.
 */
package com.talvetor.guahao.search;

import java.io.Serializable;

import org.json.JSONObject;

public class RelativeConsultEntity implements Serializable {
    /**
     * A fixed id keeps serialized instances readable after field changes that stay compatible;
     * changing the value makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -3421075330150783284L;
    private String consultId;
    /**
     * RelativeConsultFragment opens the general consultation detail when this is 0, and the expert
     * detail for any other value.
     */
    private int consultType;
    private String doctorId;
    private String doctorName;
    private String doctorImg;
    private String hospitalLevel;
    private String doctorAcademicTitle;
    private String content;
    private String replyContent;
    /**
     * Initialised to "" so the getter returns a non-null value even on an instance that fromJson
     * never filled.
     */
    private String doctorUserId = "";

    public String getConsultId() {
        return consultId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getDoctorAcademicTitle() {
        return doctorAcademicTitle;
    }

    public void setDoctorAcademicTitle(String doctorAcademicTitle) {
        this.doctorAcademicTitle = doctorAcademicTitle;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getConsultType() {
        return consultType;
    }

    public void setConsultType(int consultType) {
        this.consultType = consultType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    /**
     * Overwrites every field on this instance, using "" for missing string keys and 0 for a
     * missing consultType. For example, {"consultId":"42"} gives consultId "42", consultType 0,
     * and "" for each other string. It returns this, so a caller can write new
     * RelativeConsultEntity().fromJson(obj).
     */
    public RelativeConsultEntity fromJson(JSONObject obj) {
        setConsultId(obj.optString("consultId", ""));
        setConsultType(obj.optInt("consultType", 0));
        setContent(obj.optString("content", ""));
        setDoctorAcademicTitle(obj.optString("doctorAcademicTitle", ""));
        setDoctorImg(obj.optString("doctorImg", ""));
        setDoctorName(obj.optString("doctorName", ""));
        setHospitalLevel(obj.optString("hospitalLevel", ""));
        setReplyContent(obj.optString("replyContent", ""));
        setDoctorId(obj.optString("doctorId", ""));
        setDoctorUserId(obj.optString("doctorUserId", ""));
        return this;

    }

}
