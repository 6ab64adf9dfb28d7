package com.talvetor.guahao.patientcase;

import java.io.Serializable;

import org.json.JSONObject;

public class DiseaseCaseDetailEntity implements Serializable {
    private static final long serialVersionUID = -8305868274287162928L;
    // 门诊信息
    public DiseaseCaseDetailEntity$CaseClinicEntity clinic;
    // 疾病主诉信息
    public DiseaseCaseDetailEntity$CaseMainSuitEntity mainSuit;
    // 完善病历信息
    public DiseaseCaseDetailEntity$CasePerfectEntity perfect;
    // 随访信息
    public DiseaseCaseDetailEntity$CaseFeedbackEntity feedback;
    
    public DiseaseCaseDetailEntity parseJson(JSONObject json) {
        JSONObject clinicJson = json.optJSONObject("clinic");
        if(clinicJson != null) {
            this.clinic = new DiseaseCaseDetailEntity$CaseClinicEntity().parseJson(clinicJson);
        }
        JSONObject mainSuitJson = json.optJSONObject("mainSuit");
        if(mainSuitJson != null) {
            this.mainSuit = new DiseaseCaseDetailEntity$CaseMainSuitEntity().parseJson(mainSuitJson);
        }
        JSONObject perfectJson = json.optJSONObject("perfect");
        if(perfectJson != null) {
            this.perfect = new DiseaseCaseDetailEntity$CasePerfectEntity().parseJson(perfectJson);
        }
        JSONObject feedbackJson = json.optJSONObject("feedback");
        if(feedbackJson != null) {
            this.feedback = new DiseaseCaseDetailEntity$CaseFeedbackEntity().parseJson(feedbackJson);
        }
        return this;
    }
}
