package com.talvetor.guahao.consult.home.expert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultExpertDynamicFilterEntity implements Serializable {
	private static final long serialVersionUID = -2730342488416836978L;
    private List<ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity> departments;
    private List<ConsultExpertDynamicFilterEntity$ConsultTypeEntity> consultTypes;
    private List<ConsultExpertDynamicFilterEntity$AcademicTitleEntity> academicTitles;

    public List<ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity> getDepartments() {
        return departments;
    }

    public void setDepartments(
            List<ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity> departments) {
        this.departments = departments;
    }

    public List<ConsultExpertDynamicFilterEntity$ConsultTypeEntity> getConsultTypes() {
        return consultTypes;
    }

    public void setConsultTypes(List<ConsultExpertDynamicFilterEntity$ConsultTypeEntity> consultTypes) {
        this.consultTypes = consultTypes;
    }

    public List<ConsultExpertDynamicFilterEntity$AcademicTitleEntity> getAcademicTitles() {
        return academicTitles;
    }

    public void setAcademicTitles(List<ConsultExpertDynamicFilterEntity$AcademicTitleEntity> academicTitles) {
        this.academicTitles = academicTitles;
    }

    public ConsultExpertDynamicFilterEntity fromJson(JSONObject dynamicFilterJson) throws JSONException {
        JSONArray deparmentsArray = dynamicFilterJson.optJSONArray("stdDeptList");
        List<ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity> departments = new ArrayList<ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity>();
        if (null != deparmentsArray && deparmentsArray.length() > 0) {
            for (int i = 0; i < deparmentsArray.length(); i++) {
                ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity deparment =
                        new ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity();
                deparment = deparment.fromJson(deparmentsArray.getJSONObject(i));
                departments.add(deparment);
            }
        }
        setDepartments(departments);

        JSONArray consultTypesArray = dynamicFilterJson.optJSONArray("consultTypeList");
        List<ConsultExpertDynamicFilterEntity$ConsultTypeEntity> consultTypes = new ArrayList<ConsultExpertDynamicFilterEntity$ConsultTypeEntity>();
        if (null != consultTypesArray && consultTypesArray.length() > 0) {
            for (int i = 0; i < consultTypesArray.length(); i++) {
                ConsultExpertDynamicFilterEntity$ConsultTypeEntity consultType = new ConsultExpertDynamicFilterEntity$ConsultTypeEntity();
                consultType = consultType.fromJson(consultTypesArray.getJSONObject(i));
                consultTypes.add(consultType);
            }
        }
        setConsultTypes(consultTypes);

        JSONArray academicTitlesArray = dynamicFilterJson.optJSONArray("academicTitleList");
        List<ConsultExpertDynamicFilterEntity$AcademicTitleEntity> academicTitles = new ArrayList<ConsultExpertDynamicFilterEntity$AcademicTitleEntity>();
        if (null != academicTitlesArray && academicTitlesArray.length() > 0) {
            for (int i = 0; i < academicTitlesArray.length(); i++) {
                ConsultExpertDynamicFilterEntity$AcademicTitleEntity academicTitle = new ConsultExpertDynamicFilterEntity$AcademicTitleEntity();
                academicTitle = academicTitle.fromJson(academicTitlesArray.getJSONObject(i));
                academicTitles.add(academicTitle);
            }
        }
        setAcademicTitles(academicTitles);

        return this;
    }
}
