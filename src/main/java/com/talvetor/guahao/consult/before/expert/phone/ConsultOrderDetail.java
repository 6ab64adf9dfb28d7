/*
 * Holds one phone-consultation order parsed from a server JSON object: order, patient, doctor,
 * schedule, payment, complaint and comment data. fromJsonObject fills every field through its
 * setter and returns the same instance, so parsing and use can happen in one expression. Each key
 * is read with the lenient opt readers, so a missing or mistyped key never throws. Absent numbers
 * become 0 and absent text becomes an empty string, with weekDay as the one exception. Several
 * fields are set during parsing but have no getter in this class, so they cannot be read back from
 * outside.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import com.talvetor.guahao.common.base.BaseEntity;

import org.json.JSONObject;

public class ConsultOrderDetail implements BaseEntity {

    // 订单基本数据
    private long consultId;
    private String orderNo;
    private String orderTime;
    /**
     * Raw numeric status from the orderStatus key. It is 0 when the key is absent, so an absent
     * status cannot be told apart from a real status of 0.
     */
    private int orderStatus;
    /**
     * Close reason as sent by the server. It is an empty string rather than null when the key is
     * missing.
     */
    private String closeReason;
    /**
     * Filled from the JSON key isFirstVisit, not firstVisit. It has a setter but no getter in this
     * class.
     */
    private int firstVisit;

    // 病人基本数据
    private long patientId;
    /**
     * patientId and patientUserId are both parsed as longs, but this class offers no getter for
     * either.
     */
    private long patientUserId;
    private String patientName;
    private int patientAge;
    /**
     * Numeric code exactly as received. It is 0 when missing or when the value is not numeric.
     */
    private int patientSex;
    private String patientPhone;
    private String content;
    /**
     * Every image reference arrives in this one string and is kept unsplit here.
     */
    private String images;

    // 医生基本数据
    private long doctorUserId;
    /**
     * Read with optString, unlike doctorUserId, which is read as a long. Non-numeric ids therefore
     * parse without error. Set only, with no getter.
     */
    private String doctorId;
    private String doctorName;
    private String doctorHeadPhoto;
    /**
     * departmentName, hospitalName, technicalTitle and areaName are parsed but have no getter in
     * this class.
     */
    private String departmentName;
    private String hospitalName;
    private String technicalTitle;
    private String areaName;
    private String diseaseName;
    /**
     * The schedule values stay as the server's strings. No date or time parsing happens here, so
     * any format check falls to whoever reads them.
     */
    private String startDate;
    private String startTime;
    /**
     * Falls back to 1, not 0, when the key is missing or not numeric.
     */
    private int weekDay;
    /**
     * Integer fee exactly as received, with no unit conversion in this class.
     */
    private int fee;

    // 支付基本数据
    private int payStatus;
    /**
     * payName has a getter, while payTime and payType are set only and cannot be read back.
     */
    private String payName;
    private String payTime;
    private String payType;

    // 投诉基本数据
    private int complainStatus;

    // 评价基本数据
    private int commentStatus;

    /**
     * Every key is read with its opt variant, so partial JSON yields a partly filled object rather
     * than an exception. Example: {"fee":30} gives fee 30, weekDay 1, consultId 0 and orderNo as
     * an empty string. A null json throws a NullPointerException on the first read.
     */
    @Override
    public BaseEntity fromJsonObject(JSONObject json) {
        setConsultId(json.optLong("consultId"));
        setOrderNo(json.optString("orderNo"));
        setDoctorId(json.optString("doctorId"));
        setDoctorUserId(json.optLong("doctorUserId"));
        setDoctorName(json.optString("doctorName"));
        setDoctorHeadPhoto(json.optString("doctorHeadPhoto"));
        setDepartmentName(json.optString("departmentName"));
        setHospitalName(json.optString("hospitalName"));
        setTechnicalTitle(json.optString("techicalTitle"));
        setDiseaseName(json.optString("diseaseName"));
        setAreaName(json.optString("areaName"));
        setFee(json.optInt("fee"));
        // The only read with an explicit fallback: an empty object gives weekDay 1, while fee, age
        // and all statuses come out 0.
        setWeekDay(json.optInt("weekDay", 1));
        setStartTime(json.optString("startTime"));
        setStartDate(json.optString("startDate"));
        setPatientId(json.optLong("patientId"));
        setPatientUserId(json.optLong("patientUserId"));
        setPatientName(json.optString("patientName"));
        setPatientAge(json.optInt("patientAge"));
        setPatientSex(json.optInt("patientSex"));
        setPatientPhone(json.optString("patientPhone"));
        setContent(json.optString("content"));
        setImages(json.optString("images"));
        setOrderStatus(json.optInt("orderStatus"));
        setPayStatus(json.optInt("payStatus"));
        setPayTime(json.optString("payTime"));
        setPayType(json.optString("payType"));
        setPayName(json.optString("payName"));
        // The JSON key name differs from the field name here. Renaming either side alone would
        // leave firstVisit at 0.
        setFirstVisit(json.optInt("isFirstVisit"));
        setCloseReason(json.optString("closeReason"));
        setOrderTime(json.optString("orderTime"));
        setComplainStatus(json.optInt("complainStatus"));
        setCommentStatus(json.optInt("commentStatus"));

        // Returns this instance rather than a new one, so the caller's object and the returned
        // reference are the same object.
        return this;
    }

    public long getConsultId() {
        return consultId;
    }

    public void setConsultId(long consultId) {
        this.consultId = consultId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorUserId(long doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorHeadPhoto() {
        return doctorHeadPhoto;
    }

    public void setDoctorHeadPhoto(String doctorHeadPhoto) {
        this.doctorHeadPhoto = doctorHeadPhoto;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setTechnicalTitle(String technicalTitle) {
        this.technicalTitle = technicalTitle;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public void setPatientUserId(long patientUserId) {
        this.patientUserId = patientUserId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setFirstVisit(int firstVisit) {
        this.firstVisit = firstVisit;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getComplainStatus() {
        return complainStatus;
    }

    public void setComplainStatus(int complainStatus) {
        this.complainStatus = complainStatus;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }
}
