/*
 * Holds one video consultation schedule slot as a serializable pair of date and time strings, plus
 * a count that can be set but has no getter.
 */
package com.talvetor.guahao.consult.before.expert.video;

import java.io.Serializable;

public class VideoConsultScheduleEntity implements Serializable {

    private static final long serialVersionUID = 6676773688776057041L;

    private String date;

    private String time;
    private int count;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
