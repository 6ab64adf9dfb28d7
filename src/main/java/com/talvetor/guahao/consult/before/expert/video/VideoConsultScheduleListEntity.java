/*
 * Holds a list of video consultation schedule slots, along with a total count and a message
 * string. Because it is serializable, it can be passed whole between components, and any list it
 * holds must then also be serializable.
 */
package com.talvetor.guahao.consult.before.expert.video;

import java.io.Serializable;
import java.util.List;

public class VideoConsultScheduleListEntity implements Serializable {

    private static final long serialVersionUID = 6676773688776057041L;

    private int total;
    private String msg;
    private List<VideoConsultScheduleEntity> schedules;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<VideoConsultScheduleEntity> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<VideoConsultScheduleEntity> schedules) {
        this.schedules = schedules;
    }

}
