package com.talvetor.guahao.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity GuahaoAlert.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class GuahaoAlertDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property _alertId = new Property(1, String.class, "_alertId", false, "_ALERT_ID");
    public final static Property _isDowloaded = new Property(2, Boolean.class, "_isDowloaded", false, "_IS_DOWLOADED");
    public final static Property _type = new Property(3, Integer.class, "_type", false, "_TYPE");
    public final static Property _context = new Property(4, String.class, "_context", false, "_CONTEXT");
    public final static Property _time = new Property(5, String.class, "_time", false, "_TIME");
    public final static Property _hospital = new Property(6, String.class, "_hospital", false, "_HOSPITAL");
    public final static Property _depertment = new Property(7, String.class, "_depertment", false, "_DEPERTMENT");
    public final static Property _doctor = new Property(8, String.class, "_doctor", false, "_DOCTOR");
    public final static Property _doctorDate = new Property(9, String.class, "_doctorDate", false, "_DOCTOR_DATE");
    public final static Property _orderNo = new Property(10, String.class, "_orderNo", false, "_ORDER_NO");
    public final static Property _unique = new Property(11, String.class, "_unique", false, "_UNIQUE");
}
