/*
 * Mutable holder for one page of a consultation history: session id, message list, paging
 * counters, a last date, and the doctor's name and photo. Paging values are stored as given, and
 * nothing here checks that currentPage stays within totalPages.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

import java.util.ArrayList;

public class FollowupHistoryPage {
    private String sessionId;
    private ArrayList<BeforeConsultHistoryMessage> messages;
    private int totalPages;
    private String lastDate;
    private int currentPage;
    private int totalCount;
    private int pageSize;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show in this page.
     */
    public ArrayList<BeforeConsultHistoryMessage> getMessages() {
        return messages;
    }

    public void setMessages(
            final ArrayList<BeforeConsultHistoryMessage> messages) {
        this.messages = messages;
    }

    public void setTotalPages(final int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Appends to the list given to setMessages, so setMessages with a non-null list must come
     * first or this throws NullPointerException. The caller's original list grows as well.
     */
    public void addMessages(final ArrayList<BeforeConsultHistoryMessage> list) {
        this.messages.addAll(list);
    }

    public void setLastDate(final String lastDate) {
        this.lastDate = lastDate;
    }

    public void setCurrentPage(final int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public void setTotalCount(final int totalCount) {
        this.totalCount = totalCount;
    }

    public String getLastDate() {
        return this.lastDate;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    private String doctorName;

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    private String doctorPhoto;

    public void setDoctorPhoto(String doctorPhoto) {
        this.doctorPhoto = doctorPhoto;
    }

    public String getDoctorPhoto() {
        return doctorPhoto;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
