/*
 * Result of a consult request or an order-status query, filled from a JSON object by parse. Before
 * parse runs, message and consultId are null and both ints are 0.
 */
package com.talvetor.guahao.doctor.home;

import org.json.JSONObject;

/**
 * 咨询申请 / 订单状态查询的结果
 */
public class ConsultResult {

    private int flag;
    private int status;
    private String message;
    private Long consultId;

    public void parse(JSONObject json) {
        // Missing keys fall back to 0 or an empty string, so after parse no getter returns null,
        // and an absent consultId reads as 0.
        flag = json.optInt("flag", 0);
        status = json.optInt("status", 0);
        message = json.optString("message", "");
        consultId = json.optLong("consultId", 0);
    }

    public int getFlag() {
        return flag;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Long getConsultId() {
        return consultId;
    }
}
