/*
 * Collects a patient's rating of a consultation through setters and turns it into a JSON body with
 * toJson. Only content, disease name, attitude, comment type, consult id and effect are written
 * out. The other setters fill fields that toJson does not read.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询评价
 */
public class ConsultEvaluation {
    public static int MAX_ATTITUDE = 3;
    public static int MAX_EFFECT = 2;
    public static int MAX_CONTENT_LENGTH = 10;
    private String consultId;  //咨询ID
    private String doctorId;   //医生ID
    private String imageUrls; //图片列表
    private int commentType;  //评论类型
    private int effect;       //治疗效果
    private String content;   //评价内容
    private int attitude;     //咨询态度
    private String title;         //主题
    private String sessionId;
    private String diseaseName;           //病情描述
    private int speed;  //回复速度
    private int timeliness;  //及时性

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTimeliness(int timeliness) {
        this.timeliness = timeliness;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json drops a key whose value is null, so a null content or disease name leaves that
        // key out entirely.
        json.put("content", getContent());
        json.put("diseaseName", diseaseName);
        json.put("attitude", attitude);
        // Appending "" sends the type as a JSON string, so 1 becomes "1". The same step turns a
        // null consult id into the text "null", so that key is kept rather than dropped.
        json.put("commentType", commentType + "");
        json.put("consultId", consultId + "");
        json.put("effect", effect);
        return json;
    }
}
