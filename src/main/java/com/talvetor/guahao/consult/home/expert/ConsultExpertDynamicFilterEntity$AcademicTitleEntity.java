package com.talvetor.guahao.consult.home.expert;

import java.io.Serializable;

import org.json.JSONObject;

public class ConsultExpertDynamicFilterEntity$AcademicTitleEntity implements Serializable {
	private static final long serialVersionUID = 2524997904911575253L;
    private String name;
    private int titleId;

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ConsultExpertDynamicFilterEntity$AcademicTitleEntity fromJson(JSONObject academicTitleJson) {
        setTitleId(academicTitleJson.optInt("titleId"));
        setName(academicTitleJson.optString("name"));
        return this;
    }
}
