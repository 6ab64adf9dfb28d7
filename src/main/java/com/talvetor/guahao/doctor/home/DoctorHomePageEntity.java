/*
 * Turns the doctor home page response into profile fields, a follow state and a list of the
 * hospitals where the doctor practises, each with its departments. parse is the only code shown
 * that fills the two nested classes, and it adds a hospital entry whenever the response names a
 * top-level hospitalId but no hospitals. The class is Serializable so the whole tree, nested lists
 * included, can go into fragment arguments, as DoctorScheduleFragment.newInstance does.
 */
package com.talvetor.guahao.doctor.home;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生主页信息：简介、出诊医院和科室、关注状态
 */
public class DoctorHomePageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String doctorId;
    private String doctorUserId;
    private String doctorName;
    private String doctorPhoto;
    private String doctorTechnicalTitle;
    private String doctorAcademicTitle;
    private String hospitalId;
    private String hospitalName;
    private String deptId;
    private String deptName;
    private String introduction;
    private String feature;
    // 1：已关注
    private int followDoctor;
    // 排班走开放平台（按姓名）查询
    private boolean alternateSchedule;
    private List<DoctorHospital> hospitals = new ArrayList<DoctorHospital>();

    public DoctorHomePageEntity parse(JSONObject json) throws JSONException {
        // doctorId is the only required key: getString throws JSONException when it is absent,
        // before any other field is touched. Every other key falls back to an empty string or 0.
        doctorId = json.getString("doctorId");
        doctorUserId = json.optString("doctorUserId", "");
        doctorName = json.optString("doctorName", "");
        doctorPhoto = json.optString("doctorPhoto", "");
        doctorTechnicalTitle = json.optString("doctorTechnicalTitle", "");
        doctorAcademicTitle = json.optString("doctorAcademicTitle", "");
        hospitalId = json.optString("hospitalId", "");
        hospitalName = json.optString("hospitalName", "");
        // The top-level keys are departmentId and departmentName, while the nested department
        // objects below use deptId and deptName.
        deptId = json.optString("departmentId", "");
        deptName = json.optString("departmentName", "");
        introduction = json.optString("introduction", "");
        feature = json.optString("feature", "");
        followDoctor = json.optInt("followDoctor", 0);
        alternateSchedule = json.optInt("alternateSchedule", 0) == 1;
        // Replaced on each parse, so a second call does not append to the list from the first.
        hospitals = new ArrayList<DoctorHospital>();
        JSONArray hospitalArray = json.optJSONArray("hospitals");
        if (hospitalArray != null) {
            for (int i = 0; i < hospitalArray.length(); i++) {
                // getJSONObject throws JSONException if an element is not an object, which ends
                // the parse midway with the earlier hospitals already added.
                JSONObject h = hospitalArray.getJSONObject(i);
                DoctorHospital hospital = new DoctorHospital();
                hospital.hospitalId = h.optString("hospitalId", "");
                hospital.hospitalName = h.optString("hospitalName", "");
                JSONArray deptArray = h.optJSONArray("departments");
                if (deptArray != null) {
                    for (int j = 0; j < deptArray.length(); j++) {
                        JSONObject d = deptArray.getJSONObject(j);
                        DoctorDeptertment dept = new DoctorDeptertment();
                        dept.deptId = d.optString("deptId", "");
                        dept.deptName = d.optString("deptName", "");
                        hospital.departments.add(dept);
                    }
                }
                hospitals.add(hospital);
            }
        }
        // Fallback for a missing or empty hospitals array: if a top-level hospitalId is present, a
        // single hospital is built from it. Example: hospitalId "h1", hospitalName "A",
        // departmentId "d1" and no hospitals give one hospital h1/A with one department d1, whose
        // name stays empty if departmentName is missing. With an empty hospitalId the list stays
        // empty.
        if (hospitals.isEmpty() && hospitalId.length() > 0) {
            // 只有一个执业点时，用医生的医院和科室
            DoctorHospital hospital = new DoctorHospital();
            hospital.hospitalId = hospitalId;
            hospital.hospitalName = hospitalName;
            DoctorDeptertment dept = new DoctorDeptertment();
            dept.deptId = deptId;
            dept.deptName = deptName;
            hospital.departments.add(dept);
            hospitals.add(hospital);
        }
        return this;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorPhoto() {
        return doctorPhoto;
    }

    public String getDoctorTechnicalTitle() {
        return doctorTechnicalTitle;
    }

    public String getDoctorAcademicTitle() {
        return doctorAcademicTitle;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getFeature() {
        return feature;
    }

    public int getFollowDoctor() {
        return followDoctor;
    }

    public void setFollowDoctor(int followDoctor) {
        this.followDoctor = followDoctor;
    }

    public boolean useAlternateSchedule() {
        return alternateSchedule;
    }

    public List<DoctorHospital> getHospitals() {
        // Returns the entity's own list, so changes made by a caller show up in the entity.
        return hospitals;
    }

    /** 医生的一个执业医院 */
    public static class DoctorHospital implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Set only by DoctorHomePageEntity.parse, which as the enclosing class can write these
         * private fields.
         */
        private String hospitalId;
        private String hospitalName;
        /**
         * Starts empty, so getDepartments never returns null.
         */
        private List<DoctorDeptertment> departments = new ArrayList<DoctorDeptertment>();

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public List<DoctorDeptertment> getDepartments() {
            return departments;
        }
    }

    /** 医生在某医院的出诊科室 */
    public static class DoctorDeptertment implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Written by DoctorHomePageEntity.parse; either value may be empty when its key is
         * missing.
         */
        private String deptId;
        private String deptName;

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
