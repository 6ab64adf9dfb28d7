/*
 * Event giving the previous and the new host user id as short values.
 */
package com.tb.base.enumeration.eventbus;

/**
 * 主持人变化事件
 *
 */

public class EBHostModified {
    public short msOldUid;
    public short msNewUid;
    public EBHostModified(short sOldUid,short sNewUid){
        msOldUid=sOldUid;
        msNewUid=sNewUid;
    }
}
