/*
 * Serializable bean for one appointment slot, with one plain getter and setter per field. Status
 * is a nested enum whose constants each carry the Chinese label to display. A new instance starts
 * with status OVER. isOpen derives from type, so setting type is what switches a slot between this
 * platform and the open platform.
 */
package com.talvetor.guahao.doctor.home;

import java.io.Serializable;
import java.util.Date;

/**
 * 医生排班（一个出诊时段）
 */
public class ShiftTable implements Serializable {

    /**
     * Fixed at 1, so serialised instances stay readable only while the field layout is kept
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 排班状态 */
    public enum Status {
        /**
         * Each label is shown to the user as it stands, so reordering the constants does not
         * change the text displayed.
         */
        OVER("已过期"), CANCELED("已取消"), STOPPED("停诊"), FULL("约满"), AVAILABLE("预约");

        private final String label;

        Status(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    private String shiftCaseId;
    private String apm;
    private Date date;
    private int price;
    private String clinicType;
    private String hospDeptId;
    private String hospDeptName;
    private int orderNum;
    /**
     * Defaults to OVER, so a slot whose status is never set reads as expired instead of bookable.
     */
    private Status status = Status.OVER;
    private int hintPlatformDesc;
    private String platformDesc;
    // 0：本平台排班，1：开放平台（按姓名查询）的排班
    private int type;

    public String getShiftCaseId() {
        return shiftCaseId;
    }

    public void setShiftCaseId(String shiftCaseId) {
        this.shiftCaseId = shiftCaseId;
    }

    public String getApm() {
        return apm;
    }

    public void setApm(String apm) {
        this.apm = apm;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getClinicType() {
        return clinicType;
    }

    public void setClinicType(String clinicType) {
        this.clinicType = clinicType;
    }

    public String getHospDeptId() {
        return hospDeptId;
    }

    public void setHospDeptId(String hospDeptId) {
        this.hospDeptId = hospDeptId;
    }

    public String getHospDeptName() {
        return hospDeptName;
    }

    public void setHospDeptName(String hospDeptName) {
        this.hospDeptName = hospDeptName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getHintPlatformDesc() {
        return hintPlatformDesc;
    }

    public void setHintPlatformDesc(int hintPlatformDesc) {
        this.hintPlatformDesc = hintPlatformDesc;
    }

    public String getPlatformDesc() {
        return platformDesc;
    }

    public void setPlatformDesc(String platformDesc) {
        this.platformDesc = platformDesc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 开放平台的排班：直接提交订单，不经本平台的手机验证
     */
    public boolean isOpen() {
        // True only when type is exactly 1. The default 0 and any other value count as this
        // platform's schedule.
        return type == 1;
    }
}
