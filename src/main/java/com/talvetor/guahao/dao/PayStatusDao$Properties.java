package com.talvetor.guahao.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity PayStatus.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class PayStatusDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property _orderId = new Property(1, String.class, "_orderId", false, "_ORDER_ID");
    public final static Property _orderType = new Property(2, String.class, "_orderType", false, "_ORDER_TYPE");
    public final static Property _orderStatue = new Property(3, Integer.class, "_orderStatue", false, "_ORDER_STATUE");
    public final static Property _expColumn = new Property(4, String.class, "_expColumn", false, "_EXP_COLUMN");
    public final static Property _expColumn2 = new Property(5, String.class, "_expColumn2", false, "_EXP_COLUMN2");
    public final static Property _unique = new Property(6, String.class, "_unique", false, "_UNIQUE");
}
