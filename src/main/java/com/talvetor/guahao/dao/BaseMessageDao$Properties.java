package com.talvetor.guahao.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity BaseMessage.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class BaseMessageDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property TransferType = new Property(1, int.class, "transferType", false, "TRANSFER_TYPE");
    public final static Property FormatType = new Property(2, Integer.class, "formatType", false, "FORMAT_TYPE");
    public final static Property Context = new Property(3, String.class, "context", false, "CONTEXT");
    public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
    public final static Property FromId = new Property(5, String.class, "fromId", false, "FROM_ID");
    public final static Property ToId = new Property(6, String.class, "toId", false, "TO_ID");
    public final static Property Date = new Property(7, String.class, "date", false, "DATE");
    public final static Property StateId = new Property(8, Integer.class, "stateId", false, "STATE_ID");
    public final static Property SessionId = new Property(9, String.class, "sessionId", false, "SESSION_ID");
    public final static Property HeadImageUrl = new Property(10, String.class, "headImageUrl", false, "HEAD_IMAGE_URL");
    public final static Property _audioState = new Property(11, Integer.class, "_audioState", false, "_AUDIO_STATE");
    public final static Property _num = new Property(12, Integer.class, "_num", false, "_NUM");
    public final static Property _caption = new Property(13, String.class, "_caption", false, "_CAPTION");
    public final static Property _unique = new Property(14, String.class, "_unique", false, "_UNIQUE");
    public final static Property _expColumn = new Property(15, String.class, "_expColumn", false, "_EXP_COLUMN");
    public final static Property _expColumn2 = new Property(16, String.class, "_expColumn2", false, "_EXP_COLUMN2");
}
