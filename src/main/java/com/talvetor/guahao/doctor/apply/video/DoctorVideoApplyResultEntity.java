/*
 * Parses the server's reply to a video consult application into four public fields.
 */
package com.talvetor.guahao.doctor.apply.video;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorVideoApplyResultEntity implements Serializable {
    private static final long serialVersionUID = 5841221066486436184L;
    public long consultId;
    public String orderNo;
    public int fee;
    public int paid;
    

    /**
     * Fills this instance in place and returns it. paid comes from the isPay key, and any missing
     * key throws JSONException.
     */
    public DoctorVideoApplyResultEntity fromJson(JSONObject json) throws JSONException {
        consultId = json.getLong("consultId");
        orderNo = json.getString("orderNo");
        fee = json.getInt("fee");
        paid = json.getInt("isPay");
        return this;
    }
}
