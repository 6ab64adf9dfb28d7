/*
 * Data holder for one follow-up visit entry: a name and date, integer type and state codes, the
 * doctor's photo and id, the session id, and a long message id with page index and page size. Name
 * can only be read and page size can only be written through this class. Every other field has
 * both a getter and a setter.
 */
package com.talvetor.guahao.consult.after.followupvisit;

public class FollowupVisitInfo {
    private String name;
    private String date;

    private int type;
    private String photo;
    private String doctorId;
    private String sessionId;
    private int state;
    private long messageId;
    private int pageIndex;
    private int pageSize;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
