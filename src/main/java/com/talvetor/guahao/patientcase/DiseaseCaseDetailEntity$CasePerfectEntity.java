package com.talvetor.guahao.patientcase;

import java.io.Serializable;

import org.json.JSONObject;

public class DiseaseCaseDetailEntity$CasePerfectEntity implements Serializable {
    private static final long serialVersionUID = -1792689368873628389L;
    
    public String diagnose; // 疾病诊断
    public String enjoin; // 医嘱
    public String reportPic; // 检查图片
    public String reportDesc; // 检查描述
    public String recipePic; // 处方图片
    public String recipeDesc; // 处方描述
    
    public DiseaseCaseDetailEntity$CasePerfectEntity parseJson(JSONObject json) {
        diagnose = json.optString("diagnose");
        enjoin = json.optString("enjoin");
        reportPic = json.optString("reportPic");
        reportDesc = json.optString("reportDesc");
        recipePic = json.optString("recipePic");
        recipeDesc = json.optString("recipeDesc");
        return this;
    }
    
}
