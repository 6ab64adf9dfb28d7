/*
 * Server reply to a consult submission, read with opt getters so that absent keys become 0 or
 * empty strings; fillFromJson returns the same instance for chaining.
 */
package com.talvetor.guahao.consult.before.expert.image;

import java.io.Serializable;

import org.json.JSONObject;

public class SubmitExpertConsultResultEntity implements Serializable {

    private static final long serialVersionUID = -7567315085895984148L;
    public int flag;
    public String message;
    public String consultId;
    public String consultOrderId;      //订单号
    public int fee;             //费用
    public int isPay;      //是否需要支付

    /**
     * Overwrites every field, so a reused instance keeps no earlier values.
     */
    public SubmitExpertConsultResultEntity fillFromJson(JSONObject jo) {
        flag = jo.optInt("flag");
        message = jo.optString("message");
        consultId = jo.optString("consultId");
        consultOrderId = jo.optString("consultOrderId");
        fee = jo.optInt("fee");
        isPay = jo.optInt("isPay");
        return this;
    }
}
