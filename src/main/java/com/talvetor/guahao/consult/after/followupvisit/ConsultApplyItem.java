/*
 * Plain data holder for one follow-up application row, filled through setters and read by
 * FollowupApplyAdapter. The adapter shows the doctor name, photo, apply time and status, and
 * passes doctorId to the doctor-home click handler. Fields carry no validation, and any of them
 * may stay null until set. A null photoUrl or applyTime goes straight to ImageUrlUtils.getImageUrl
 * or MessageTimeUtils.formatTime.
 */
package com.talvetor.guahao.consult.after.followupvisit;

public class ConsultApplyItem {
    private String photoUrl;
    private String hospitalName;
    private String departmentName;
    private String doctorName;
    /**
     * Captured per row by DoctorPhotoClickListener to open that doctor's home page.
     */
    private String doctorId;
    private String hospitalDetail;
    private String patientName;
    private String patientAge;
    private String patientSex;
    /**
     * Kept as a string; the adapter formats it through MessageTimeUtils.formatTime for display.
     */
    private String applyTime;
    /**
     * Drives FollowupApplyAdapter's switch: 0 shows the accept and ignore buttons, 1 the accepted
     * button, 2 the ignored button, and 3 the reply texts with no buttons. Any other value leaves
     * the inflated layout as it is.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setPhotoUrl(final String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setHospitalName(final String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setDepartmentName(final String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(final String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(final String doctorId) {
        this.doctorId = doctorId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setHospitalDetail(final String hospitalDetail) {
        this.hospitalDetail = hospitalDetail;
    }

    public void setPatientName(final String patientName) {
        this.patientName = patientName;
    }

    public void setPatientAge(final String patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientSex(final String patientSex) {
        this.patientSex = patientSex;
    }

    public void setApplyTime(final String applyTime) {
        this.applyTime = applyTime;
    }

    private String applyId;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    private String doctorUserId;

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    private String patientId;

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    private String patientNickName;

    public void setPatientNickName(String patientNickName) {
        this.patientNickName = patientNickName;
    }

    private String patientUserId;

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }
}
