/*
 * Holds one page of results: paging numbers, the current page's items, and two lists of counts,
 * one by disease and one by comment type. Every list starts empty rather than null, but the
 * setters store whatever list they are given, null included. DoctorCommentFragment reads
 * recordCount and both count lists to build its filter tags.
 */
package com.talvetor.guahao.doctor.home;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价分页列表，附按疾病和类型的评价数
 */
public class CommentListEntity<T> {

    /**
     * Paging values are stored exactly as set, and none is derived here. pageCount must be
     * supplied even when the others imply it; for example, 23 records at 10 per page gives 3
     * pages.
     */
    private int pageNo;
    private int pageSize;
    private int pageCount;
    /**
     * DoctorCommentFragment shows this number as the total on its first, unfiltered tag.
     */
    private int recordCount;
    /**
     * Initialised so a fresh instance returns an empty list, not null. setItems stores the
     * caller's list itself rather than a copy.
     */
    private List<T> items = new ArrayList<T>();
    private ArrayList<CommentDisease> commentDiseases = new ArrayList<CommentDisease>();
    private ArrayList<CommentType> commentTypes = new ArrayList<CommentType>();

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Returns the live list, so changes the caller makes show up in this object.
     */
    public ArrayList<CommentDisease> getCommentDiseases() {
        return commentDiseases;
    }

    public void setCommentDiseases(ArrayList<CommentDisease> commentDiseases) {
        this.commentDiseases = commentDiseases;
    }

    public ArrayList<CommentType> getCommentTypes() {
        return commentTypes;
    }

    public void setCommentTypes(ArrayList<CommentType> commentTypes) {
        this.commentTypes = commentTypes;
    }

    /** 按疾病的评价数 */
    public static class CommentDisease {
        /**
         * DoctorCommentFragment shows diseaseName with commentNum in brackets and gives diseaseId
         * to that tag's click listener.
         */
        private int commentNum;
        private String diseaseId;
        private String diseaseName;

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getDiseaseId() {
            return diseaseId;
        }

        public void setDiseaseId(String diseaseId) {
            this.diseaseId = diseaseId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }
    }

    /** 按类型的评价数 */
    public static class CommentType {
        private int commentNum;
        /**
         * The numeric type goes to the tag's click listener. typeName and commentNum form the tag
         * text, so a type with 12 comments reads name(12).
         */
        private int type;
        private String typeName;

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
