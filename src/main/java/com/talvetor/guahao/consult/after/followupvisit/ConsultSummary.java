/*
 * Plain holder for a summary string and a detail string, each read and written through its own
 * getter and setter.
 */
package com.talvetor.guahao.consult.after.followupvisit;

public class ConsultSummary {
    private String summary;
    private String detail;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
