/*
 * Holds one phone consultation order parsed from a server JSON object. fromJsonObject copies each
 * key through the optString, optInt and optLong readers into the matching setter, then returns the
 * same instance so it can be used as a BaseEntity in a chain. A missing key gives an empty string
 * or zero instead of throwing. Being Serializable, an instance can travel in an Intent extra or
 * Bundle.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import java.io.Serializable;

import org.json.JSONObject;

import com.talvetor.guahao.common.base.BaseEntity;

public class PhoneConsultOrderEntity implements BaseEntity, Serializable {
    /**
     * Fixed serialization id; changing it makes instances serialized under the old id fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4718114927569913057L;
    private String doctorId;
    private long doctorUserId;
    private String doctorName;
    private String doctorHeadPhoto;
    private String patientName;
    private long patientId;
    private int patientSex;
    private int patientAge;
    private String content;
    private String diseaseName;
    /**
     * orderStatus, payStatus, complainStatus and commentStatus keep the server's raw integer codes
     * and are 0 when the key is absent.
     */
    private int orderStatus;
    private int payStatus;
    private int complainStatus;
    private int commentStatus;
    private long consultId;
    private String orderNo;
    private int isFirstVisit;
    /**
     * Stored as the integer the server sends; 0 when absent.
     */
    private int fee;
    private String areaName;
    private String orderTime;
    private String startTime;
    private String startDate;
    /**
     * 0 when absent.
     */
    private int weekDay;
    private int doctorRead;
    private int patientRead;

    @Override
    public BaseEntity fromJsonObject(JSONObject json) {
        setDoctorId(json.optString("doctorId"));
        setDoctorUserId(json.optLong("doctorUserId"));
        setDoctorName(json.optString("doctorName"));
        setDoctorHeadPhoto(json.optString("doctorHeadPhoto"));
        setPatientName(json.optString("patientName"));
        setPatientId(json.optLong("patientId"));
        setPatientSex(json.optInt("patientSex"));
        setPatientAge(json.optInt("patientAge"));
        setContent(json.optString("content"));
        setDiseaseName(json.optString("diseaseName"));
        setOrderStatus(json.optInt("orderStatus"));
        setPayStatus(json.optInt("payStatus"));
        setComplainStatus(json.optInt("complainStatus"));
        setCommentStatus(json.optInt("commentStatus"));
        setConsultId(json.optLong("consultId"));
        setOrderNo(json.optString("orderNo"));
        // The JSON key is "isFirstVisit", but its setter is setFirstVisit.
        setFirstVisit(json.optInt("isFirstVisit"));
        setFee(json.optInt("fee"));
        setAreaName(json.optString("areaName"));
        setOrderTime(json.optString("orderTime"));
        setStartTime(json.optString("startTime"));
        setStartDate(json.optString("startDate"));
        setWeekDay(json.optInt("weekDay"));
        setDoctorRead(json.optInt("doctorRead"));
        setPatientRead(json.optInt("patientRead"));

        // Returns this same instance rather than a new one, so the caller keeps the filled object.
        return this;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorUserId(long doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorHeadPhoto(String photo) {
        this.doctorHeadPhoto = photo;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public void setPatientAge(int age) {
        this.patientAge = age;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setComplainStatus(int complainStatus) {
        this.complainStatus = complainStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setConsultId(long consultId) {
        this.consultId = consultId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setFirstVisit(int firstVisit) {
        this.isFirstVisit = firstVisit;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public void setDoctorRead(int doctorRead) {
        this.doctorRead = doctorRead;
    }

    public void setPatientRead(int patientRead) {
        this.patientRead = patientRead;
    }
}
