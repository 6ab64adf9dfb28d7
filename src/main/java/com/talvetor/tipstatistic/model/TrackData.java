/*
 * Holds the fields of one tracking event behind getters and setters, and HttpTool.send reads every
 * field to build the beacon. clientType, version and extra start as empty strings. The other
 * string fields start as null, which StringBuffer.append writes out as the text "null".
 */
package com.talvetor.tipstatistic.model;

/** 埋点事件的数据信息 */
public class TrackData {
    /**
     * Sent as decimal digits at the start of the data part of the beacon, in whatever unit the
     * caller sets.
     */
    private long timestamp;
    
    /** 端类型 */
    private String clientType = "";
    
    /** 会话ID */
    private String sessionId;
    
    /** 事件名 */
    private String eventName;
    
    /**
     * The first value in the pdata part, sent as "null" when unset.
     */
    private String eventValue;
    
    /**
     * The second value in the pdata part, right after eventValue.
     */
    private String userId;
    
    /** 渠道标识 */
    private String channel;
    
    /** 版本号 */
    private String version = "";
    
    /** 用户扩展属性 */
    private String extra = "";

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
    
}
