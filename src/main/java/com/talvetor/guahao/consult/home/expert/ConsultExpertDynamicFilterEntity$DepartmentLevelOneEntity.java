package com.talvetor.guahao.consult.home.expert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity implements Serializable {
	private static final long serialVersionUID = -2377838140256711332L;
    private String name;
    private List<ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity$DepartmentLevelTwoEntity> secondLevelDepts;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity$DepartmentLevelTwoEntity> getSecondLevelDepts() {
        return secondLevelDepts;
    }

    public void setSecondLevelDepts(
            List<ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity$DepartmentLevelTwoEntity> secondLevelDepts) {
        this.secondLevelDepts = secondLevelDepts;
    }

    public ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity fromJson(JSONObject dynamicFilterJson) throws JSONException {

        setName(dynamicFilterJson.optString("name"));

        JSONArray deparmentsArray = dynamicFilterJson.optJSONArray("secondStdDeptList");
        List<ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity$DepartmentLevelTwoEntity> departments = new ArrayList<ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity$DepartmentLevelTwoEntity>();
        if (null != deparmentsArray && deparmentsArray.length() > 0) {
            for (int i = 0; i < deparmentsArray.length(); i++) {
                ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity$DepartmentLevelTwoEntity deparment = new ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity$DepartmentLevelTwoEntity();
                deparment = deparment.fromJson(deparmentsArray.getJSONObject(i));
                departments.add(deparment);
            }
        }
        setSecondLevelDepts(departments);

        return this;
    }
}
