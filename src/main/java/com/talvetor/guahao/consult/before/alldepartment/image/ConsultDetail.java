/*
 * Carries one consultation's details for display and for submission. Several getters are aliases
 * that read another field's storage, so one setter feeds two getters. Status, pay status, refund
 * status, consult type, consult object, isPay and fee have getters only, so within this class they
 * keep their initial values: 0, or 2 for consult type.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

public class ConsultDetail {
    private int status;
    private String patientName;
    private String doctorName;
    private String departmentName;
    private int payStatus = 0;
    private int refundStatus = 0;
    private int consultType = 2;  // 咨询类型
    private int sex;  // 性别
    private int age;  // 年龄
    private String content = "";
    private String attachment = "";  // 附件
    private String hospitalName;  // 医院名称
    private String clinicName;  // 诊室名称
    private String imageUrl = "";  // 图片下载地址
    private String audioUrl = "";  // 语音下载地址

    public int getStatus() {
        return status;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getConsultType() {
        return consultType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    private int consultObject;

    public int getConsultObject() {
        return consultObject;
    }

    // 提交时的字段沿用各页面写入的名称：描述在 doctorName，图片在 departmentName，专家 id 在 audioUrl
    public String getContent() {
        // Shares doctorName with getDoctorName, so setDoctorName sets both the doctor name and the
        // content read here.
        return doctorName;
    }

    public String getImages() {
        // Returns whatever setDepartmentName stored, so the department name and the image list are
        // one value.
        return departmentName;
    }

    public String getExpertId() {
        // Same storage as getAudioUrl, so setAudioUrl sets both the audio download address and the
        // expert id.
        return audioUrl;
    }

    private int isPay;

    public int getIsPay() {
        return isPay;
    }

    private String disease;

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    // 地区在 hospitalName，所选科室在 clinicName，就诊人 id 在 patientName
    public String getAreaName() {
        // Shares hospitalName, so setHospitalName also sets the area name.
        return hospitalName;
    }

    public String getDefineDeptId() {
        // Shares clinicName, so setClinicName also sets the department id read here.
        return clinicName;
    }

    private int fee;

    public int getFee() {
        return fee;
    }

    public String getPatientId() {
        // Shares patientName, so setPatientName also sets the patient id.
        return patientName;
    }
}
