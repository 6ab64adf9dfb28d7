/*
 * Plain data holder for an expert's hospital, name, department, level and consultation counts,
 * plus what the expert is good at and an introduction. Fields are filled one at a time through
 * setters. Level and doctorName have setters but no getters, so they can be written but not read
 * through this class.
 */
package com.talvetor.guahao.consult.after.followupvisit;

public class ExpertProfile {
    private String hospitalName;
    private String doctorName;
    private String department;
    private int level;
    private int consultCount;
    private int freeCount;
    private String goodAt;
    private String intro;

    public int getConsultCount() {
        return consultCount;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartment() {
        return department;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }
}
