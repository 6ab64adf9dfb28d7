/*
 * Holds a patient case record parsed from JSON and grouped into four nested parts: clinic visit,
 * chief complaint, completed case details and follow-up. The top-level parseJson builds each part
 * through that part's own parseJson. Each parseJson returns the object itself, so a call can
 * follow construction directly. Every class is Serializable with a fixed serialVersionUID.
 */
package com.talvetor.guahao.patientcase;

import java.io.Serializable;

import org.json.JSONObject;

public class DiseaseCaseDetailEntity implements Serializable {
    private static final long serialVersionUID = -8305868274287162928L;
    // 门诊信息
    public DiseaseCaseDetailEntity.CaseClinicEntity clinic;
    // 疾病主诉信息
    public DiseaseCaseDetailEntity.CaseMainSuitEntity mainSuit;
    // 完善病历信息
    public DiseaseCaseDetailEntity.CasePerfectEntity perfect;
    // 随访信息
    public DiseaseCaseDetailEntity.CaseFeedbackEntity feedback;
    
    /**
     * A part is replaced only when its key holds a JSON object. A missing key, or one that holds
     * something else, leaves the existing field unchanged, and that field is null on a fresh
     * entity. Returns this, so new DiseaseCaseDetailEntity().parseJson(json) yields a ready
     * entity.
     */
    public DiseaseCaseDetailEntity parseJson(JSONObject json) {
        JSONObject clinicJson = json.optJSONObject("clinic");
        if(clinicJson != null) {
            this.clinic = new DiseaseCaseDetailEntity.CaseClinicEntity().parseJson(clinicJson);
        }
        JSONObject mainSuitJson = json.optJSONObject("mainSuit");
        if(mainSuitJson != null) {
            this.mainSuit = new DiseaseCaseDetailEntity.CaseMainSuitEntity().parseJson(mainSuitJson);
        }
        JSONObject perfectJson = json.optJSONObject("perfect");
        if(perfectJson != null) {
            this.perfect = new DiseaseCaseDetailEntity.CasePerfectEntity().parseJson(perfectJson);
        }
        JSONObject feedbackJson = json.optJSONObject("feedback");
        if(feedbackJson != null) {
            this.feedback = new DiseaseCaseDetailEntity.CaseFeedbackEntity().parseJson(feedbackJson);
        }
        return this;
    }

    public static class CaseClinicEntity implements Serializable {
        private static final long serialVersionUID = 9008065297008323016L;
    
        public String patientId; // 患者ID
        public long dossierId; // 病历ID
        public String patientName; // 患者姓名
        public String clinicDate; // 就诊日期
        public String clinicWeek; // 就诊日期的星期
        public int clinicApm; // 就诊时段：1上午，2下午，3晚间，4全天
        public String hospitalId; // 医院ID
        public String hospitalName; // 医院名称
        public String hospDeptName; // 科室名称
        public String doctorId; // 医生ID
        public String doctorName; // 医生姓名
        public String doctorTechicalTitle; // 专业职称
        public String doctorAcademicTitle; // 学术职称
        public String clinicName;
        public String action;
    
        /**
         * optString gives an empty string for absent keys, so string fields hold an empty string
         * rather than null when a key is missing; the numeric fields default to 0, except
         * clinicApm.
         */
        public DiseaseCaseDetailEntity.CaseClinicEntity parseJson(JSONObject json) {
            patientId = json.optString("patientId");
            dossierId = json.optLong("dossierId");
            patientName = json.optString("patientName");
            clinicDate = json.optString("clinicDate");
            clinicWeek = json.optString("clinicWeek");
            // A missing period defaults to 4, the all-day code listed above.
            clinicApm = json.optInt("clinicApm", 4);
            // Reads the key spelled with a capital H, unlike every other key in this method.
            hospitalId = json.optString("HospitalId");
            hospitalName = json.optString("hospitalName");
            hospDeptName = json.optString("hospDeptName");
            doctorId = json.optString("doctorId");
            doctorName = json.optString("doctorName");
            doctorTechicalTitle = json.optString("doctorTechicalTitle");
            doctorAcademicTitle = json.optString("doctorAcademicTitle");
            clinicName = json.optString("clinicName");
            action = json.optString("action");
            return this;
        }
    
    }

    public static class CaseFeedbackEntity implements Serializable {
        private static final long serialVersionUID = -8095775891193579544L;
    
        public long id; // 随访ID
        public int feedbackState; // 反馈状态
        public String feedbackDesc; // 反馈描述
        public String feedbackPic; // 反馈图片
        public int afterDay;
    
        public DiseaseCaseDetailEntity.CaseFeedbackEntity parseJson(JSONObject json) {
            id = json.optLong("id");
            // A missing state defaults to 1 and a missing afterDay defaults to 0.
            feedbackState = json.optInt("feedbackState", 1);
            feedbackDesc = json.optString("feedbackDesc");
            feedbackPic = json.optString("feedbackPic");
            afterDay = json.optInt("afterDay", 0);
            return this;
        }
    
    }

    public static class CaseMainSuitEntity implements Serializable {
        private static final long serialVersionUID = 6150525777123760214L;
    
        public int illnessState;
        public String diseaseName; // 疾病名称
        public String symptom; // 主诉
        public String mainSuitPic; // 主诉图片
        public int isFirstVisit; // 0代表初诊 1代表复诊
    
        public DiseaseCaseDetailEntity.CaseMainSuitEntity parseJson(JSONObject json) {
            // A missing illnessState defaults to 2. A missing isFirstVisit defaults to 0, which
            // the detail screen shows as a first visit.
            illnessState = json.optInt("illnessState", 2);
            diseaseName = json.optString("diseaseName");
            symptom = json.optString("symptom");
            mainSuitPic = json.optString("mainSuitPic");
            isFirstVisit = json.optInt("isFirstVisit", 0);
            return this;
        }
    
    }

    public static class CasePerfectEntity implements Serializable {
        private static final long serialVersionUID = -1792689368873628389L;
    
        public String diagnose; // 疾病诊断
        public String enjoin; // 医嘱
        public String reportPic; // 检查图片
        public String reportDesc; // 检查描述
        public String recipePic; // 处方图片
        public String recipeDesc; // 处方描述
    
        /**
         * All six fields are read as strings; the picture fields keep the raw string that the
         * detail screen turns into URL lists.
         */
        public DiseaseCaseDetailEntity.CasePerfectEntity parseJson(JSONObject json) {
            diagnose = json.optString("diagnose");
            enjoin = json.optString("enjoin");
            reportPic = json.optString("reportPic");
            reportDesc = json.optString("reportDesc");
            recipePic = json.optString("recipePic");
            recipeDesc = json.optString("recipeDesc");
            return this;
        }
    
    }
}
