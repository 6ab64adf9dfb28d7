/*
 * Exposes the columns of the consult history table as greenDAO Property constants from
 * ConsultHistoryMessageDao for building queries. For example,
 * QueryBuilder.where(sessionIdProperty.eq(id)) selects the rows of one session. Each constant is
 * the DAO's own Property object, not a copy.
 */
package com.talvetor.guahao.common.storage;

import com.talvetor.guahao.dao.ConsultHistoryMessageDao;

import de.greenrobot.dao.Property;

/**
 * 咨询历史表中的字段信息
 */
public class ConsultHistoryColumns {
    public final static Property idProperty = ConsultHistoryMessageDao.Properties.Id;
    /** 内容 */
    public final static Property textProperty = ConsultHistoryMessageDao.Properties._text;
    /** 图片 */
    public final static Property imageProperty = ConsultHistoryMessageDao.Properties._image;
    /** 录音 */
    public final static Property audioProperty = ConsultHistoryMessageDao.Properties._audio;
    /** 发送时间 */
    public final static Property dateProperty = ConsultHistoryMessageDao.Properties._date;
    /**
     * This is a column of its own, separate from the row key in idProperty.
     */
    public final static Property messageIdProperty = ConsultHistoryMessageDao.Properties._messageId;
    /** 患者头像 */
    public final static Property patientPhotoProperty = ConsultHistoryMessageDao.Properties._patientPhoto;
    /** 用户类型 */
    public final static Property userTypeProperty = ConsultHistoryMessageDao.Properties._userType;
    /** 用户id  */
    public final static Property userIdProperty = ConsultHistoryMessageDao.Properties._userId;
    /**
     * This field and the patient fields below point to ConsultHistoryMessageDao properties with
     * the same names, minus the leading underscore.
     */
    public final static Property stateProperty = ConsultHistoryMessageDao.Properties._state;
    public final static Property patientIdProperty = ConsultHistoryMessageDao.Properties._patientId;
    public final static Property patientAgeProperty = ConsultHistoryMessageDao.Properties._patientAge;
    public final static Property patientNameProperty = ConsultHistoryMessageDao.Properties._patientName;
    public final static Property patientSexProperty = ConsultHistoryMessageDao.Properties._patientSex;
    public final static Property sessionIdProperty = ConsultHistoryMessageDao.Properties._sessionId;
}
