/*
 * Holds the server's reply to a phone consult purchase: consult id, order number, payment status
 * and fee, filled from JSON by fromJsonObject.
 */
package com.talvetor.guahao.doctor.apply.phone;

import org.json.JSONObject;

import com.talvetor.guahao.common.base.BaseEntity;

public class PhoneBuyResult implements BaseEntity {

    private long consultId;
    private String orderNo;
    private int payStatus;
    private int fee;

    public long getConsultId() {
        return consultId;
    }

    public void setConsultId(long consultId) {
        this.consultId = consultId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    @Override
    public BaseEntity fromJsonObject(JSONObject jsonObject) {
        // The opt getters give 0 or an empty string when a key is missing, so absent fields never
        // throw.
        setConsultId(jsonObject.optLong("consultId"));
        setOrderNo(jsonObject.optString("orderNo"));
        // Payment status is read from the isPay key, not a key named after the field.
        setPayStatus(jsonObject.optInt("isPay"));
        setFee(jsonObject.optInt("fee"));
        // Returns itself, so the parsed object can be used straight from the call.
        return this;
    }
}
