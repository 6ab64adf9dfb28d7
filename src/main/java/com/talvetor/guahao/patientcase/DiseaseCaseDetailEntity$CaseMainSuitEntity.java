package com.talvetor.guahao.patientcase;

import java.io.Serializable;

import org.json.JSONObject;

public class DiseaseCaseDetailEntity$CaseMainSuitEntity implements Serializable {
    private static final long serialVersionUID = 6150525777123760214L;
    
    public int illnessState;
    public String diseaseName; // 疾病名称
    public String symptom; // 主诉
    public String mainSuitPic; // 主诉图片
    public int isFirstVisit; // 0代表初诊 1代表复诊
    
    public DiseaseCaseDetailEntity$CaseMainSuitEntity parseJson(JSONObject json) {
        illnessState = json.optInt("illnessState", 2);
        diseaseName = json.optString("diseaseName");
        symptom = json.optString("symptom");
        mainSuitPic = json.optString("mainSuitPic");
        isFirstVisit = json.optInt("isFirstVisit", 0);
        return this;
    }
    
}
