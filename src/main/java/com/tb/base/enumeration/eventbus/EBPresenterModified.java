/*
 * Event giving the previous and the new presenter user id as short values.
 */
package com.tb.base.enumeration.eventbus;

/**
 * 主讲人变化事件
 *
 */

public class EBPresenterModified {
    public short msOldUid;
    public short msNewUid;
    public EBPresenterModified(short sOldUid,short sNewUid){
        msOldUid=sOldUid;
        msNewUid=sNewUid;
    }
}
