/*
 * Holds one consult's detail fields. parse reads them from a JSON response, fills the fields and
 * returns this same object; the getters only read them.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import org.json.JSONObject;

/**
 * 图文咨询详情（/consult/beforeconsult/detailbyconsultid.json）
 */
public class ImageConsultEntity {

    private String consultId;
    private String expertId;
    private int consultType;
    private int status;
    private int closeType;
    private int remainCount;
    private int timeout;
    private String consultInfo;
    private int stateInfo;

    public ImageConsultEntity parse(JSONObject json) {
        // Fields may sit under an "item" object or at the top level; both shapes are read the same
        // way.
        JSONObject obj = json.optJSONObject("item");
        if (obj == null) {
            obj = json;
        }
        // Missing keys give "" for strings and 0 for ints, so a missing status reads as 0.
        consultId = obj.optString("consultId", "");
        expertId = obj.optString("expertId", "");
        consultType = obj.optInt("consultType", 0);
        status = obj.optInt("status", 0);
        closeType = obj.optInt("closeType", 0);
        remainCount = obj.optInt("remainCount", 0);
        timeout = obj.optInt("timeout", 0);
        // consultInfo is read from the patientName key and stateInfo from the transferFlag key.
        consultInfo = obj.optString("patientName", "");
        stateInfo = obj.optInt("transferFlag", 0);
        return this;
    }

    public String getConsultId() {
        return consultId;
    }

    public String getExpertId() {
        return expertId;
    }

    /** 0 图文，1 电话，2 视频 */
    public int getConsultType() {
        return consultType;
    }

    public int getStatus() {
        return status;
    }

    /** 关闭原因，3、4 为退费关闭 */
    public int getCloseType() {
        return closeType;
    }

    /** 剩余可追问次数 */
    public int getRemainCount() {
        return remainCount;
    }

    /** 1 表示已超时 */
    public int getTimeout() {
        return timeout;
    }

    /** 患者姓名 */
    public String getConsultInfo() {
        return consultInfo;
    }

    /** 0 表示尚未转为全科咨询 */
    public int getStateInfo() {
        return stateInfo;
    }
}
