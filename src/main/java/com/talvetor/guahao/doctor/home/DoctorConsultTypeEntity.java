/*
 * Holds which consultation kinds a doctor offers (image-text, phone, video), with their fees,
 * activity values and remaining counts, all filled in one pass by parse from a JSON object. parse
 * reads every field with a default, so a missing key never throws: strings become empty and
 * numbers 0. Only the three enabled flags can be changed afterwards, through their setters; every
 * other field is set only by parse.
 */
package com.talvetor.guahao.doctor.home;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 医生开通的咨询类型（图文 / 电话 / 视频）及价格、活动
 */
public class DoctorConsultTypeEntity implements Serializable {

    /**
     * Pinned so the serialized form keeps the same version when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    private String hospitalName;
    private String departmentName;

    private boolean imageTextEnabled;
    private int imageFee;
    private int imageOriginalFee;
    private int imagePay;
    private int imageActivity;
    private String imageActivityPicUrl;
    private int imageRemainNumber;

    private boolean phoneEnabled;
    private boolean phoneDiagnose;
    private int phoneFee;
    private int phoneOriginalFee;
    private int phoneActivity;
    private String phoneActivityPicUrl;

    private boolean videoEnabled;
    private int videoFee;
    private int videoOriginalFee;
    private int videoActivity;
    private String videoActivityPicUrl;
    private int videoRemainNumber;
    private int videoConsultTotalTime;

    /**
     * Overwrites every field from json and returns this, so a caller can write new
     * DoctorConsultTypeEntity().parse(json). A key absent from json resets its field to the
     * default rather than keeping a value from an earlier parse.
     */
    public DoctorConsultTypeEntity parse(JSONObject json) {
        hospitalName = json.optString("hospitalName", "");
        departmentName = json.optString("departmentName", "");
        // Flags arrive as integers and are true only for exactly 1: a value of 1 enables
        // image-text, while 0, 2 or a missing key all give false. The same rule applies to
        // phoneEnabled, phoneDiagnose and videoEnabled.
        imageTextEnabled = json.optInt("imageTextEnabled", 0) == 1;
        // Fees, activity values and counts stay raw integers with no unit conversion; optInt also
        // turns a numeric string such as "30" into 30 and falls back to 0 for anything it cannot
        // read as a number.
        imageFee = json.optInt("imageFee", 0);
        imageOriginalFee = json.optInt("imageOriginalFee", 0);
        imagePay = json.optInt("imagePay", 0);
        imageActivity = json.optInt("imageActivity", 0);
        imageActivityPicUrl = json.optString("imageActivityPicUrl", "");
        imageRemainNumber = json.optInt("imageRemainNumber", 0);
        phoneEnabled = json.optInt("phoneEnabled", 0) == 1;
        phoneDiagnose = json.optInt("phoneDiagnose", 0) == 1;
        phoneFee = json.optInt("phoneFee", 0);
        phoneOriginalFee = json.optInt("phoneOriginalFee", 0);
        phoneActivity = json.optInt("phoneActivity", 0);
        phoneActivityPicUrl = json.optString("phoneActivityPicUrl", "");
        videoEnabled = json.optInt("videoEnabled", 0) == 1;
        videoFee = json.optInt("videoFee", 0);
        videoOriginalFee = json.optInt("videoOriginalFee", 0);
        videoActivity = json.optInt("videoActivity", 0);
        videoActivityPicUrl = json.optString("videoActivityPicUrl", "");
        videoRemainNumber = json.optInt("videoRemainNumber", 0);
        videoConsultTotalTime = json.optInt("videoConsultTotalTime", 0);
        return this;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public boolean isImageTextEnabled() {
        return imageTextEnabled;
    }

    /**
     * One of only three setters, so the enabled flags can be switched locally without parsing
     * again.
     */
    public void setImageTextEnabled(boolean imageTextEnabled) {
        this.imageTextEnabled = imageTextEnabled;
    }

    public int getImageFee() {
        return imageFee;
    }

    public int getImageOriginalFee() {
        return imageOriginalFee;
    }

    public int getImagePay() {
        return imagePay;
    }

    public int getImageActivity() {
        return imageActivity;
    }

    public String getImageActivityPicUrl() {
        return imageActivityPicUrl;
    }

    public int getImageRemainNumber() {
        return imageRemainNumber;
    }

    public boolean isPhoneEnabled() {
        return phoneEnabled;
    }

    public void setPhoneEnabled(boolean phoneEnabled) {
        this.phoneEnabled = phoneEnabled;
    }

    public boolean isPhoneDiagnose() {
        return phoneDiagnose;
    }

    public int getPhoneFee() {
        return phoneFee;
    }

    public int getPhoneOriginalFee() {
        return phoneOriginalFee;
    }

    public int getPhoneActivity() {
        return phoneActivity;
    }

    public String getPhoneActivityPicUrl() {
        return phoneActivityPicUrl;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public int getVideoFee() {
        return videoFee;
    }

    public int getVideoOriginalFee() {
        return videoOriginalFee;
    }

    public int getVideoActivity() {
        return videoActivity;
    }

    public String getVideoActivityPicUrl() {
        return videoActivityPicUrl;
    }

    public int getVideoRemainNumber() {
        return videoRemainNumber;
    }

    public int getVideoConsultTotalTime() {
        return videoConsultTotalTime;
    }
}
