/*
 * Serializable request body for a video consultation application. It holds doctor, schedule,
 * patient, disease, time, consult, image, voice, area and activity values behind plain getters and
 * setters, with no validation or defaults logic. Unset strings stay null and unset numbers stay 0,
 * except applyType, which starts at 1.
 */
package com.talvetor.guahao.doctor.apply.video;

import java.io.Serializable;

public class DoctorVideoApplyReq implements Serializable {
	/**
	 * Fixed version id, so serialized copies, such as ones placed in a Bundle or Intent, still
	 * deserialize after compatible changes to the class.
	 */
	private static final long serialVersionUID = -7715429534186740581L;
	/**
     * 视频医生ID
     */
    private String doctorId;
    /**
     * 视频日程ID
     */
    private String scheduleId;
    /**
     * 就诊人姓名
     */
    private String patientName;
    /**
     * 就诊人手机号
     */
    private String patientPhone;
    /**
     * 疾病标题
     */
    private String diseaseTitle;
    /**
     * 疾病描述
     */
    private String diseaseDescription;
    /**
     * 期望日期
     */
    private long consultTime;
    /**
     * 备注
     */
    private String remark;
    /**
     * 咨询单id
     */
    private long consultId;
    /**
     * 提交的类型
     */
    private int applyType = 1;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getDiseaseTitle() {
        return diseaseTitle;
    }

    public void setDiseaseTitle(String diseaseTitle) {
        this.diseaseTitle = diseaseTitle;
    }

    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    public void setDiseaseDescription(String diseaseDescription) {
        this.diseaseDescription = diseaseDescription;
    }

    public long getConsultTime() {
        return consultTime;
    }

    public void setConsultTime(long consultTime) {
        this.consultTime = consultTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getConsultId() {
        return consultId;
    }

    /**
     * consultId defaults to 0 in this bean rather than -1, so a caller that needs another "none"
     * value must set it explicitly.
     */
    public void setConsultId(long consultId) {
        this.consultId = consultId;
    }

    /**
     * Patient id, kept alongside patientName and patientPhone; the setter stores it exactly as
     * given.
     */
    private String patientId;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * All images travel in one String rather than a list, so any separator or encoding is decided
     * by whoever calls setImages.
     */
    private String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Voice recording reference held as a single String; it stays null when not set.
     */
    private String voiceFile;

    public String getVoiceFile() {
        return voiceFile;
    }

    public void setVoiceFile(String voiceFile) {
        this.voiceFile = voiceFile;
    }

    /**
     * Area name as plain text; it stays null unless setAreaName is called.
     */
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * A primitive long, so an unset activityId reads as 0 rather than null.
     */
    private long activityId;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }
}
