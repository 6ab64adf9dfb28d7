/*
 * Holds one hospital entry from a hospital search result as a serializable bean. It can turn that
 * entry into the smaller HospitalBriefEntity used elsewhere for hospital details.
 */
package com.talvetor.guahao.search;

import com.talvetor.guahao.appointment.hospital.HospitalBriefEntity;

import java.io.Serializable;

/**
 * 医院搜索结果的一项（/hospital/hospitalsearch/list.json）。
 */
public class SearchHospEntity implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String hospitalId;
    private String hospitalName;
    private String hospitalLevel;
    private String hospitalPhoto;
    /**
     * The patient number, the order count and the score are kept as strings. Only star is numeric.
     */
    private String patientNum;
    private String orderCount;
    private String score;
    private int star;

    /**
     * This copies only the id and the name. Level, photo, counts, score and star are not carried
     * into the brief entity.
     */
    public HospitalBriefEntity toBriefEntity() {
        HospitalBriefEntity brief = new HospitalBriefEntity();
        brief.setHospId(hospitalId);
        brief.setHospName(hospitalName);
        return brief;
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

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getHospitalPhoto() {
        return hospitalPhoto;
    }

    public void setHospitalPhoto(String hospitalPhoto) {
        this.hospitalPhoto = hospitalPhoto;
    }

    public String getPatientNum() {
        return patientNum;
    }

    public void setPatientNum(String patientNum) {
        this.patientNum = patientNum;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
