/*
 * Describes one chat or notification message as a serializable value object, with a client-side
 * tag that no constructor sets. Apart from the tag, the fields are only stored and returned
 * through plain accessors, except the caption: get_caption derives a fixed display title from
 * transferType and reads the stored _caption only for type 17. getBaseMessage builds one unsaved
 * sample message of type 16 whose caption therefore comes from the consult-reminder case.
 */
package com.talvetor.guahao.dao;

import java.io.Serializable;

public class BaseMessage implements Serializable {

	/**
	 * Fixed so that serialized messages keep deserializing while the class changes compatibly;
	 * changing the value makes previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = -1952682017572359642L;

	private Long id;
    /**
     * A primitive int, so a message built with the no-argument constructor has type 0 and gets the
     * default caption.
     */
    private int transferType;
    private Integer formatType;
    private String context;
    private String username;
    private String fromId;
    private String toId;
    private String date;
    private Integer stateId;
    private String sessionId;
    private String headImageUrl;
    private Integer _audioState;
    private Integer _num;
    private String _caption;
    private String _unique;
    private String _expColumn;
    private String _expColumn2;
    /**
     * Not set by any constructor; because the field is not transient, any tag set must itself be
     * serializable or serializing the message fails.
     */
    private Object mTag=null;

    public BaseMessage() {
    }

    public BaseMessage(Long id) {
        this.id = id;
    }

    public BaseMessage(Long id, int transferType, Integer formatType, String context, String username, String fromId, String toId, String date, Integer stateId, String sessionId, String headImageUrl, Integer _audioState, Integer _num, String _caption, String _unique, String _expColumn, String _expColumn2) {
        this.id = id;
        this.transferType = transferType;
        this.formatType = formatType;
        this.context = context;
        this.username = username;
        this.fromId = fromId;
        this.toId = toId;
        this.date = date;
        this.stateId = stateId;
        this.sessionId = sessionId;
        this.headImageUrl = headImageUrl;
        this._audioState = _audioState;
        this._num = _num;
        this._caption = _caption;
        this._unique = _unique;
        this._expColumn = _expColumn;
        this._expColumn2 = _expColumn2;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public Integer getFormatType() {
        return formatType;
    }

    public void setFormatType(Integer formatType) {
        this.formatType = formatType;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public Integer get_audioState() {
        return _audioState;
    }

    public void set_audioState(Integer _audioState) {
        this._audioState = _audioState;
    }

    public Integer get_num() {
        return _num;
    }

    public void set_num(Integer _num) {
        this._num = _num;
    }

    public String get_caption() {
        // The caption is chosen from transferType alone, not from the stored field, so for every
        // type except 17 set_caption has no effect on what this returns.
        String captionStr = "";
        // Types 8 and 9 share one caption, as do 15, 16, 18 and 20; types 10 and 19 map to the
        // same string as separate cases.
        switch (getTransferType()) {
            case 3 :
                captionStr = "预约挂号提醒";
                break;
            case 4 :
                captionStr = "病历提醒";
                break;
            case 5 :
                captionStr = "诊后随访提醒";
                break;
            case 6 :
                captionStr = "患者申请提醒";
                break;
            case 7 :
                captionStr = "医生加号";
                break;
            case 8 :
            case 9 :
                captionStr = "医生动态";
                break;
            case 10 :
                captionStr = "微医";
                break;
            case 11 :
                captionStr = "名医在线";
                break;
            case 12 :
                captionStr = "医生随访";
                break;
            case 13 :
                captionStr = "全科医生";
                break;
            case 14 :
                captionStr = "健康专区";
                break;
            case 15:
            case 16:
            case 18:
            case 20:
                captionStr = "医生咨询提醒";
                break;
            case 17: // stored caption, suffixed with "医生" when missing
            	// Reads the stored _caption, so a type 17 message needs a non-null caption before
            	// this is called; a stored caption that already ends with the suffix is returned
            	// unchanged, any other gets it appended once.
            	captionStr = _caption.endsWith("医生") ? _caption : _caption + "医生";
            	break;
            case 19:
                captionStr = "微医";
                break;
            // Any type not listed, including 0, 1, 2 and negative values, gets the generic
            // caption.
            default :
                captionStr = "消息";
                ;break;
        }
        return captionStr;
    }

    public void set_caption(String _caption) {
        this._caption = _caption;
    }

    public String get_unique() {
        return _unique;
    }

    public void set_unique(String _unique) {
        this._unique = _unique;
    }

    public String get_expColumn() {
        return _expColumn;
    }

    public void set_expColumn(String _expColumn) {
        this._expColumn = _expColumn;
    }

    public String get_expColumn2() {
        return _expColumn2;
    }

    public void set_expColumn2(String _expColumn2) {
        this._expColumn2 = _expColumn2;
    }

	public Object getTag() {
		return mTag;
	}

	public void setTag(Object mTag) {
		this.mTag = mTag;
	}

    /**
     * Has no id, so it is not tied to any stored row, and sets only type, session, text and date,
     * leaving every other field null.
     */
    public static BaseMessage getBaseMessage() {
        BaseMessage dao = new BaseMessage();
        // Type 16 makes get_caption return the shared caption of cases 15, 16, 18 and 20.
        dao.setTransferType(16);
        dao.setSessionId("1637");
        dao.setContext("您向全科医生咨询的问题已关闭，如果您已得到满意的回复，请快评价吧");
        dao.setDate("2014-10-14 18:50:44");
        return dao;
    }
}
