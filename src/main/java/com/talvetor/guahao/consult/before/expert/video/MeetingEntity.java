/*
 * Holds the connection and timing data of one video meeting, filled from a JSON object by fromJson
 * and read through getters when the conference join info is built. fromJson overwrites every field
 * and returns this, so it can be chained after construction.
 */
package com.talvetor.guahao.consult.before.expert.video;

import java.io.Serializable;

import org.json.JSONObject;

public class MeetingEntity implements Serializable {

    private static final long serialVersionUID = -7918490469387568259L;

    private String serverIp;
    private String serverPort;
    private String siteId;
    private String siteName;
    private String meetingId;
    private String meetingKey;
    private String userSequenceId;
    private String activeXUrl;
    private long countDown;// 倒计时:秒
    private String meetingPassword;
    private int consultTotalTime;// 视频会议设置时间
    private long userId;
    private String userName;
    private String meetingConfig;

    /**
     * optString yields an empty string for a missing key, so no string field is null after this
     * call.
     */
    public MeetingEntity fromJson(JSONObject json) {
        this.serverIp = json.optString("serverIp");
        this.serverPort = json.optString("serverPort");
        this.siteId = json.optString("siteId");
        this.siteName = json.optString("siteName");
        this.meetingId = json.optString("meetingId");
        this.meetingKey = json.optString("meetingKey");
        this.userSequenceId = json.optString("userSequenceId");
        this.activeXUrl = json.optString("activeXUrl");
        // -1 marks a missing countdown; joinConference sets the conference time only for values of
        // 0 or more.
        this.countDown = json.optLong("countDown", -1);
        this.meetingPassword = json.optString("meetingPassword");
        // A missing total time becomes 0 minutes, which joinConference turns into a total of 0 ms.
        this.consultTotalTime = json.optInt("consultTotalTime", 0);
        // Defaults to 0 when missing; joinConference turns it into a string for both userName and
        // regId.
        this.userId = json.optLong("userId", 0);
        this.userName = json.optString("userName");
        this.meetingConfig = json.optString("meetingConfig");
        return this;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getServerPort() {
        return serverPort;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    public String getUserSequenceId() {
        return userSequenceId;
    }

    public long getCountDown() {
        return countDown;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public int getConsultTotalTime() {
        return consultTotalTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMeetingConfig() {
        return meetingConfig;
    }
}
