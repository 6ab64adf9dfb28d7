/*
 * Holds the timing data of a video consultation, a countdown value and a total consult duration,
 * and builds it from a JSON object through parse.
 */
package com.talvetor.guahao.consult.before.expert.video;

import java.io.Serializable;

import org.json.JSONObject;

public class VideoConsultTimeEntity implements Serializable {
    private static final long serialVersionUID = -3227114873078113971L;

    /**
     * 倒计时，缺省为-1
     */
    private long countDown;

    /**
     * 咨询总时长
     */
    private int consultTotalTime;

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public int getConsultTotalTime() {
        return consultTotalTime;
    }

    public void setConsultTotalTime(int consultTotalTime) {
        this.consultTotalTime = consultTotalTime;
    }

    /**
     * Uses optLong and optInt so absent or non-numeric keys do not throw: countDown then becomes
     * -1 and consultTotalTime becomes 0. The json argument itself must be non-null.
     */
    public static VideoConsultTimeEntity parse(JSONObject json) {
        VideoConsultTimeEntity entity = new VideoConsultTimeEntity();
        entity.setCountDown(json.optLong("countDown", -1));
        entity.setConsultTotalTime(json.optInt("consultTotalTime"));
        return entity;
    }

}
