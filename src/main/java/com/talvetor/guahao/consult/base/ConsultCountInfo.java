/*
 * Holds per-type consultation counts read from a server JSON object.
 */
package com.talvetor.guahao.consult.base;

import org.json.JSONObject;

public class ConsultCountInfo {

    private int imageTextCount;

    private int videoCount;

    private int phoneCount;
    
    private int totalCount;
    
    public int getImageTextCount() {
        return imageTextCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getPhoneCount() {
        return phoneCount;
    }
    
    /**
     * Fills this instance in place and returns it for chaining; a missing key, or a value optInt
     * cannot read as a number, becomes 0.
     */
    public ConsultCountInfo fromJson(JSONObject json) {
        imageTextCount = json.optInt("imageTextCount", 0);
        videoCount = json.optInt("videoCount", 0);
        phoneCount = json.optInt("phoneCount", 0);
        totalCount = json.optInt("totalCount", 0);
        return this;
    }
}
