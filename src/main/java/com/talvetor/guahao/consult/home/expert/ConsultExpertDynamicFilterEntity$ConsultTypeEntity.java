package com.talvetor.guahao.consult.home.expert;

import java.io.Serializable;

import org.json.JSONObject;

public class ConsultExpertDynamicFilterEntity$ConsultTypeEntity implements Serializable {
	private static final long serialVersionUID = -2756043164685381165L;
    private String name;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ConsultExpertDynamicFilterEntity$ConsultTypeEntity fromJson(JSONObject consultTypeJson) {
        setType(consultTypeJson.optInt("type"));
        setName(consultTypeJson.optString("name"));
        return this;
    }
}
