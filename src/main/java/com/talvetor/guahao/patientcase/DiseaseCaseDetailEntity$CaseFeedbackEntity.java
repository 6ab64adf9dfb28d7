package com.talvetor.guahao.patientcase;

import java.io.Serializable;

import org.json.JSONObject;

public class DiseaseCaseDetailEntity$CaseFeedbackEntity implements Serializable {
    private static final long serialVersionUID = -8095775891193579544L;
    
    public long id; // 随访ID
    public int feedbackState; // 反馈状态
    public String feedbackDesc; // 反馈描述
    public String feedbackPic; // 反馈图片
    public int afterDay;
    
    public DiseaseCaseDetailEntity$CaseFeedbackEntity parseJson(JSONObject json) {
        id = json.optLong("id");
        feedbackState = json.optInt("feedbackState", 1);
        feedbackDesc = json.optString("feedbackDesc");
        feedbackPic = json.optString("feedbackPic");
        afterDay = json.optInt("afterDay", 0);
        return this;
    }
    
}
