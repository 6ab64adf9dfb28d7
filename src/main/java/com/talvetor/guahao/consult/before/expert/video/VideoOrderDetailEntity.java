/*
 * Carries the full detail of one video consultation order: doctor, patient and request, status,
 * video timing, payment and withdrawal. fromJson builds it from a server JSON object. Every other
 * field is set through plain setters. It is Serializable, so the whole object can be written to an
 * Intent or Bundle extra.
 */
package com.talvetor.guahao.consult.before.expert.video;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoOrderDetailEntity implements Serializable {

  /**
   * A fixed serialVersionUID keeps earlier serialized copies readable after compatible field
   * changes; changing it makes those copies fail to deserialize.
   */
  private static final long serialVersionUID = -4613402756430155403L;

  /**
   * The only field fromJson requires; every other field falls back to a default when its key is
   * missing.
   */
  private long consultId;
  private String orderNo;
  private long meetingId;
  /**
   * A string, while doctorUserId and both patient ids are longs; CommentLoadTask sends this id
   * with patientUserId when fetching a comment.
   */
  private String doctorId;
  private long doctorUserId;
  private String doctorName;
  private String doctorHeadPhoto;
  private String departmentName;
  private String technicalTitle;
  private String disease;
  private long patientId;
  private long patientUserId;
  private String patientName;
  private int patientAge;
  /**
   * Defaults to 1 when the key is absent, not 0 like the other int fields.
   */
  private int patientSex;
  private String patientHeadPhoto;
  private String content;
  /**
   * Kept as the raw JSON string, not a parsed list.
   */
  private String images;
  private String voiceFile;
  /**
   * Defaults to -1 when absent, so a missing status cannot be mistaken for a status of 0.
   */
  private int orderStatus;
  private String videoStartTime;
  private String videoEndTime;
  /**
   * Defaults to 0 when the key is absent.
   */
  private int consultTotalTime;
  private String orderTime;
  private int isPay;
  private String payTime;
  private String payType;
  private String payName;
  private int withdrawType;
  private String withdrawReason;
  private int fee;
  private String hospitalName;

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

  public void setMeetingId(long meetingId) {
    this.meetingId = meetingId;
  }

  public String getDoctorId() {
    return doctorId;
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

  public String getDepartmentName() {
    return departmentName;
  }

  public void setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
  }

  public String getTechnicalTitle() {
    return technicalTitle;
  }

  public void setTechnicalTitle(String technicalTitle) {
    this.technicalTitle = technicalTitle;
  }

  public String getDisease() {
    return disease;
  }

  public void setDisease(String disease) {
    this.disease = disease;
  }

  public void setPatientId(long patientId) {
    this.patientId = patientId;
  }

  public long getPatientUserId() {
    return patientUserId;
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

  public String getPatientHeadPhoto() {
    return patientHeadPhoto;
  }

  public void setPatientHeadPhoto(String patientHeadPhoto) {
    this.patientHeadPhoto = patientHeadPhoto;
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

  public void setVoiceFile(String voiceFile) {
    this.voiceFile = voiceFile;
  }

  public int getOrderStatus() {
    return orderStatus;
  }

  public void setOrderStatus(int orderStatus) {
    this.orderStatus = orderStatus;
  }

  public void setVideoStartTime(String videoStartTime) {
    this.videoStartTime = videoStartTime;
  }

  public void setVideoEndTime(String videoEndTime) {
    this.videoEndTime = videoEndTime;
  }

  public int getConsultTotalTime() {
    return consultTotalTime;
  }

  public void setConsultTotalTime(int consultTotalTime) {
    this.consultTotalTime = consultTotalTime;
  }

  public String getOrderTime() {
    return orderTime;
  }

  public void setOrderTime(String orderTime) {
    this.orderTime = orderTime;
  }

  public int getIsPay() {
    return isPay;
  }

  public void setIsPay(int isPay) {
    this.isPay = isPay;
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

  public int getWithdrawType() {
    return withdrawType;
  }

  public void setWithdrawType(int withdrawType) {
    this.withdrawType = withdrawType;
  }

  public String getWithdrawReason() {
    return withdrawReason;
  }

  public void setWithdrawReason(String withdrawReason) {
    this.withdrawReason = withdrawReason;
  }

  public int getFee() {
    return fee;
  }

  public void setFee(int fee) {
    this.fee = fee;
  }

  public String getHospitalName() {
    return hospitalName;
  }

  public void setHospitalName(String hospitalName) {
    this.hospitalName = hospitalName;
  }

  /**
   * Builds an entity from one JSON object. Only consultId is read with getLong, so a missing or
   * non-numeric consultId throws JSONException and no entity is returned. Every other key goes
   * through an opt getter, which yields a default instead of failing: an empty string for text and
   * 0 for numbers. The exceptions are patientSex, which defaults to 1, and orderStatus, which
   * defaults to -1.
   */
  public static VideoOrderDetailEntity fromJson(JSONObject json) throws JSONException {
    VideoOrderDetailEntity order = new VideoOrderDetailEntity();

    // For input holding only consultId 5, the result has consultId 5, patientSex 1, orderStatus
    // -1, patientAge and fee 0, and empty strings for every text field.
    order.setConsultId(json.getLong("consultId"));
    order.setOrderNo(json.optString("orderNo"));
    order.setMeetingId(json.optLong("meetingId"));
    order.setDoctorId(json.optString("doctorId"));
    order.setDoctorUserId(json.optLong("doctorUserId"));
    order.setDoctorName(json.optString("doctorName"));
    order.setDoctorHeadPhoto(json.optString("doctorHeadPhoto"));
    order.setDepartmentName(json.optString("departmentName"));
    // The title is read from the key "techicalTitle", so the server must send that exact spelling
    // or the title stays empty.
    order.setTechnicalTitle(json.optString("techicalTitle"));
    order.setDisease(json.optString("disease"));
    order.setPatientId(json.optLong("patientId"));
    order.setPatientUserId(json.optLong("patientUserId"));
    order.setPatientName(json.optString("patientName"));
    order.setPatientAge(json.optInt("patientAge"));
    order.setPatientSex(json.optInt("patientSex", 1));
    order.setPatientHeadPhoto(json.optString("patientHeadPhoto"));
    order.setContent(json.optString("content"));
    order.setImages(json.optString("images"));
    order.setVoiceFile(json.optString("voiceFile"));
    order.setOrderStatus(json.optInt("orderStatus", -1));
    order.setVideoStartTime(json.optString("videoStartTime"));
    order.setVideoEndTime(json.optString("videoEndTime"));
    order.setConsultTotalTime(json.optInt("consultTotalTime"));
    order.setOrderTime(json.optString("orderTime"));
    order.setIsPay(json.optInt("isPay"));
    order.setPayTime(json.optString("payTime"));
    order.setPayType(json.optString("payType"));
    order.setPayName(json.optString("payName"));
    order.setWithdrawType(json.optInt("withdrawType"));
    order.setWithdrawReason(json.optString("withdrawReason"));
    order.setFee(json.optInt("fee"));
    // The explicit empty default gives the same result as the plain optString calls above for a
    // missing key.
    order.setHospitalName(json.optString("hospitalName", ""));
    return order;
  }
}
