/*
 * Holds one row of the DOCTOR_DYNAMIC table as plain nullable fields that DoctorDynamicDao fills
 * from a cursor and reads back when binding statements. The field order matches the table's column
 * order. The full constructor's parameter order is what the DAO's readEntity relies on, so the two
 * must change together.
 */
package com.talvetor.guahao.dao;

/**
 * Entity mapped to table "DOCTOR_DYNAMIC".
 */
public class DoctorDynamic {

    /**
     * Row key; stays null until the entity is inserted, when DoctorDynamicDao.updateKeyAfterInsert
     * writes the SQLite row id back here.
     */
    private Long id;
    /**
     * Stored in a UNIQUE column, so two saved entities cannot share one non-null publishId.
     */
    private Long publishId;
    private String expertId;
    private String source;
    private String content;
    private String imagePathList;
    private String gmtModified;
    /**
     * Wrapper types are used throughout so a NULL column reads back as null rather than 0 or
     * false.
     */
    private Integer _state;
    private String headUrl;
    private String h5Url;
    private String _title;

    public DoctorDynamic() {
    }

    public DoctorDynamic(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow column positions 0 to 10; reordering them without changing
     * DoctorDynamicDao.readEntity would put values into the wrong fields.
     */
    public DoctorDynamic(Long id, Long publishId, String expertId, String source, String content, String imagePathList, String gmtModified, Integer _state, String headUrl, String h5Url, String _title) {
        this.id = id;
        this.publishId = publishId;
        this.expertId = expertId;
        this.source = source;
        this.content = content;
        this.imagePathList = imagePathList;
        this.gmtModified = gmtModified;
        this._state = _state;
        this.headUrl = headUrl;
        this.h5Url = h5Url;
        this._title = _title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPublishId() {
        return publishId;
    }

    public void setPublishId(Long publishId) {
        this.publishId = publishId;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImagePathList() {
        return imagePathList;
    }

    public void setImagePathList(String imagePathList) {
        this.imagePathList = imagePathList;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public Integer get_state() {
        return _state;
    }

    public void set_state(Integer _state) {
        this._state = _state;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String get_title() {
        return _title;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

}
