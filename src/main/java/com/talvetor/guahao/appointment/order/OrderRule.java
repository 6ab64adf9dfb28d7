/*
 * Serializable holder for booking rule text: a named rule with its value, start and end time and
 * remark, plus department, doctor and hospital rules, a platform description and the reservation
 * opening time. The first five fields start as empty strings and the five declared further down
 * start as null, so callers reading them should allow for both.
 */
package com.talvetor.guahao.appointment.order;

import java.io.Serializable;

public class OrderRule implements Serializable {
    private static final long serialVersionUID = -6627346673836022752L;

    /**
     * Empty-string defaults let callers concatenate or compare these values before anything is
     * set, without a null check.
     */
    private String ruleName = "";
    private String ruleValue = "";
    private String startTime = "";
    private String endTime = "";
    private String remark = "";

    public OrderRule() {
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleValue() {
        return ruleValue;
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Fields from here on have no initializer, so each getter returns null until its setter runs.
     */
    private String departmentRule;

    public String getDepartmentRule() {
        return departmentRule;
    }

    public void setDepartmentRule(String departmentRule) {
        this.departmentRule = departmentRule;
    }

    private String doctorRule;

    public String getDoctorRule() {
        return doctorRule;
    }

    public void setDoctorRule(String doctorRule) {
        this.doctorRule = doctorRule;
    }

    private String hospitalRule;

    public String getHospitalRule() {
        return hospitalRule;
    }

    public void setHospitalRule(String hospitalRule) {
        this.hospitalRule = hospitalRule;
    }

    private String platformDesc;

    public void setPlatformDesc(String platformDesc) {
        this.platformDesc = platformDesc;
    }

    private String reserveOpentime;

    public String getReserveOpentime() {
        return reserveOpentime;
    }

    public void setReserveOpentime(String reserveOpentime) {
        this.reserveOpentime = reserveOpentime;
    }
}
