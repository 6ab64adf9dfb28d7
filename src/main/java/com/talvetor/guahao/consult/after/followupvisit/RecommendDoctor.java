/*
 * Serializable data holder for one recommended expert: hospital, department, photo, titles,
 * specialty and remaining free-consultation count. Several getters are named differently from
 * their fields. getName reads expertName, getDepartmentName reads hospDeptName, getPhoto reads
 * doctorPhoto and getTechTitle reads technicalTitle.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import java.io.Serializable;

/**
 * 推荐的专家（/consult/beforeconsult/recommenddoctors.json）
 */
public class RecommendDoctor implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;

    private String expertId;
    private String expertName;
    private String hospitalId;
    private String hospitalName;
    private String hospDeptId;
    private String hospDeptName;
    private String doctorPhoto;
    private String academicTitle;
    private String technicalTitle;
    /**
     * Starts as an empty string, so getGoodAt returns "" rather than null unless a value is
     * assigned.
     */
    private String goodAt = "";
    /**
     * Keeps the int default 0 when no value is assigned, which reads as no remaining slots.
     */
    private int remainCount;

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospDeptId(String hospDeptId) {
        this.hospDeptId = hospDeptId;
    }

    public String getDepartmentName() {
        return hospDeptName;
    }

    public void setHospDeptName(String hospDeptName) {
        this.hospDeptName = hospDeptName;
    }

    public String getPhoto() {
        return doctorPhoto;
    }

    public void setDoctorPhoto(String doctorPhoto) {
        this.doctorPhoto = doctorPhoto;
    }

    public void setAcademicTitle(String academicTitle) {
        this.academicTitle = academicTitle;
    }

    public String getTechTitle() {
        return technicalTitle;
    }

    public void setTechnicalTitle(String technicalTitle) {
        this.technicalTitle = technicalTitle;
    }

    public String getGoodAt() {
        return goodAt;
    }

    /** 剩余免费咨询名额 */
    public int getRemainCount() {
        return remainCount;
    }
}
