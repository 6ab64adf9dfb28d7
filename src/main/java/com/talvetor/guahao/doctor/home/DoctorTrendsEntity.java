/*
 * Extends a parsed post with the id, name and photo of the doctor who published it.
 */
package com.talvetor.guahao.doctor.home;

import org.json.JSONObject;

/**
 * 医生动态：动态内容加发布医生
 */
public class DoctorTrendsEntity extends DoctorPublishEntity {

    /**
     * This class's serialized form carries its own pinned version, separate from the parent's.
     */
    private static final long serialVersionUID = 1L;

    private String expertId;
    private String doctorName;
    private String doctorPhoto;

    public DoctorTrendsEntity parse(JSONObject json) {
        // Fills the inherited post fields first, then the doctor fields; every key is optional,
        // and missing ones become empty strings.
        parseFromJson(json);
        expertId = json.optString("expertId", "");
        doctorName = json.optString("doctorName", "");
        doctorPhoto = json.optString("doctorPhoto", "");
        return this;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorPhoto() {
        return doctorPhoto;
    }

    public void setDoctorPhoto(String doctorPhoto) {
        this.doctorPhoto = doctorPhoto;
    }
}
