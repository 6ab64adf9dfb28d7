/*
 * Plain data holder for one doctor, returned by the followed-doctor list load and read by
 * DoctorListAdapter to fill each row.
 */
package com.talvetor.guahao.personal.me;

public class DoctorItem
{
    private String doctorId;
    private String hospitalId;
    private String hospitalName;
    private String doctorName;
    private String professional;
    /**
     * Together with professional decides the title line: when both are empty strings the line is
     * hidden, otherwise professional alone is shown.
     */
    private String department;
    private String degree;
    /**
     * Shown after the hospital name, separated from it by two spaces.
     */
    private String title;
    /**
     * Passed through ImageUrlUtils.getImageUrl before the adapter loads it into the row's photo
     * view.
     */
    private String photoUrl;
    private String description;
    /**
     * A null or blank value hides the skill line in a row but keeps its space, since the adapter
     * uses INVISIBLE.
     */
    private String skill;
    private int onlineStatus;
    /**
     * Boxed so an absent value can be null; DoctorListAdapter unboxes this and appointCount and
     * adds them, so both must be set before a row is bound.
     */
    private Integer consultCount;
    private Integer appointCount;
    /**
     * Kept as text; the adapter splits it at the first '.' to enlarge the whole-number part, so it
     * must not be null when bound.
     */
    private String score;

    /**
     * Zero hides the row's order icon and any other value shows it; askingFlag does the same for
     * the asking icon.
     */
    private int orderFlag;
    private int askingFlag;
    /**
     * Only the value 1 shows the schedule label in a row; every other value hides it.
     */
    private int scheduleStatus;

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setAppointCount(Integer appointCount) {
        this.appointCount = appointCount;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setAskingFlag(int askingFlag) {
        this.askingFlag = askingFlag;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setScheduleStatus(int scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public String getProfessional() {
        return professional;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDepartment() {
        return department;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getTitle() {
        return title;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public Integer getConsultCount() {
        return consultCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAppointCount() {
        return appointCount;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getScore() {
        return score;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getAskingFlag() {
        return askingFlag;
    }

    public int getScheduleStatus() {
        return scheduleStatus;
    }

    public void setConsultCount(Integer consultCount) {
        this.consultCount = consultCount;
    }

    private int contract;

    public void setContract(int contract) {
        this.contract = contract;
    }

    private String departmentId;

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    private String patientCount;

    public void setPatientCount(String patientCount) {
        this.patientCount = patientCount;
    }
}
