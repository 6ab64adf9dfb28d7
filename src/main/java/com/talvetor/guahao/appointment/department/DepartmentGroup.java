/*
 * Named group of departments. The list starts empty rather than null, but setDepartments replaces
 * it with whatever is passed, including null. getDepartments hands back the live list, not a copy.
 */
package com.talvetor.guahao.appointment.department;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级科室及其下的科室
 */
public class DepartmentGroup {

    private String name;
    private List<Department> departments = new ArrayList<Department>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Department> getDepartments() {
        return departments;
    }

    public void setDepartments(List<Department> departments) {
        this.departments = departments;
    }
}
