/*
 * Serializable department record holding an id and a display name, both null until their setters
 * are called.
 */
package com.talvetor.guahao.appointment.department;

import java.io.Serializable;

/**
 * 医院科室
 */
public class Department implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deptId;
    private String deptName;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
