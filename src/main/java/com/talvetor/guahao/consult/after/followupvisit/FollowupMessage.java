/*
 * Data holder for one follow-up message from a patient to a doctor. It carries doctor and patient
 * identity, a type, text, image or audio content, and a send state. Several accessors are aliases.
 * getText and getContent read one field. setImage, setImages, getImages and getImagePath share the
 * image field. getAudio, getAudioPath and getVoiceFile read the audio field.
 */
package com.talvetor.guahao.consult.after.followupvisit;

/**
 * 随访中患者发给医生的一条消息（文字、图片或语音）
 */
public class FollowupMessage {

    /**
     * Boxed so a message with no local record can hold null, which getHistoryId maps to 0.
     */
    private Long id;
    private String doctorId;
    private String doctorUserId;
    private String patientId;
    private String patientName;
    private String patientAge;
    private String patientSex;
    private String photo;
    private String userName;
    /** 0 文字，1 图片，2 语音 */
    private int type;
    private String text;
    private String image;
    private String audio;
    /** 3 发送中，2 已发送，4 发送失败 */
    private int state;

    /** 本地消息记录的 id，没有时为 0 */
    public long getHistoryId() {
        return id == null ? 0 : id.longValue();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getType() {
        return type;
    }

    /**
     * Until this is called, type keeps the int default 0, the text type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** 提交给服务器的文字内容 */
    public String getContent() {
        return text;
    }

    /**
     * Writes the same field as setImages, so whichever runs last wins.
     */
    public void setImage(String image) {
        this.image = image;
    }

    /** 图片：发送前为本地路径（逗号分隔），上传后为图片地址 */
    public String getImages() {
        return image;
    }

    public void setImages(String images) {
        this.image = images;
    }

    public String getImagePath() {
        return image;
    }

    /** 语音：发送前为本地文件路径，上传后为语音地址 */
    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioPath() {
        return audio;
    }

    public String getVoiceFile() {
        return audio;
    }

    public int getState() {
        return state;
    }

    /**
     * A new message has state 0, none of the listed codes, until this is called.
     */
    public void setState(int state) {
        this.state = state;
    }
}
