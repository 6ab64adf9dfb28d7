package com.talvetor.guahao.dao;

import de.greenrobot.dao.Property;

/** 
 * Properties of entity WeiYiMessage.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class WeiYiMessageDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property _title = new Property(1, String.class, "_title", false, "_TITLE");
    public final static Property _imageUrl = new Property(2, String.class, "_imageUrl", false, "_IMAGE_URL");
    public final static Property _content = new Property(3, String.class, "_content", false, "_CONTENT");
    public final static Property _messageype = new Property(4, Integer.class, "_messageype", false, "_MESSAGEYPE");
    public final static Property _time = new Property(5, String.class, "_time", false, "_TIME");
    public final static Property _skipUrl = new Property(6, String.class, "_skipUrl", false, "_SKIP_URL");
    public final static Property _isDownload = new Property(7, Boolean.class, "_isDownload", false, "_IS_DOWNLOAD");
    public final static Property _unique = new Property(8, String.class, "_unique", false, "_UNIQUE");
    public final static Property _consultDoctor = new Property(9, String.class, "_consultDoctor", false, "_CONSULT_DOCTOR");
    public final static Property _consultTime = new Property(10, String.class, "_consultTime", false, "_CONSULT_TIME");
    public final static Property _consultPrice = new Property(11, String.class, "_consultPrice", false, "_CONSULT_PRICE");
    public final static Property _consultname = new Property(12, String.class, "_consultname", false, "_CONSULTNAME");
    public final static Property _consultId = new Property(13, String.class, "_consultId", false, "_CONSULT_ID");
};
