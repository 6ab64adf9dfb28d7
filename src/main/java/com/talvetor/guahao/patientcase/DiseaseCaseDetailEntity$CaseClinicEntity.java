package com.talvetor.guahao.patientcase;

import java.io.Serializable;

import org.json.JSONObject;

public class DiseaseCaseDetailEntity$CaseClinicEntity implements Serializable {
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
    
    public DiseaseCaseDetailEntity$CaseClinicEntity parseJson(JSONObject json) {
        patientId = json.optString("patientId");
        dossierId = json.optLong("dossierId");
        patientName = json.optString("patientName");
        clinicDate = json.optString("clinicDate");
        clinicWeek = json.optString("clinicWeek");
        clinicApm = json.optInt("clinicApm", 4);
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
