/*
 * Exposes the columns of the consult message table as greenDAO Property constants taken from
 * ConsultMessageDao. Queries can pass them to QueryBuilder.where or orderAsc without naming the
 * generated DAO class. Each constant is the same Property object held by the DAO, so it carries
 * that column's name and ordinal.
 */
package com.talvetor.guahao.common.storage;

import com.talvetor.guahao.dao.ConsultMessageDao;

import de.greenrobot.dao.Property;

/**
 * 咨询消息表中的字段信息
 */
public class ConsultColumns {
    /**主键id*/
    public final static Property idProperty = ConsultMessageDao.Properties.Id;
    /**内容*/
    public final static Property contentProperty = ConsultMessageDao.Properties._content;
    public final static Property doctorIdProperty = ConsultMessageDao.Properties._doctorId;
    public final static Property patientIdProperty = ConsultMessageDao.Properties._patientId;
    /**头像*/
    public final static Property photoProperty = ConsultMessageDao.Properties._photo;
    public final static Property sessionIdProperty = ConsultMessageDao.Properties._sessionId;
    /**消息类型*/
    public final static Property typeProperty = ConsultMessageDao.Properties._type;
    /**发送者姓名*/
    public final static Property userNameProperty = ConsultMessageDao.Properties._userName;
    public final static Property stateProperty = ConsultMessageDao.Properties._state;
    public final static Property expColumnProperty = ConsultMessageDao.Properties._expColumn;
    public final static Property httpDateProperty = ConsultMessageDao.Properties._httpDate;
    public final static Property dateProperty = ConsultMessageDao.Properties._date;
}
