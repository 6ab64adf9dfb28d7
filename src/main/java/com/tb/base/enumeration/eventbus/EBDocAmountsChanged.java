/*
 * Event naming a shared document by module and document id, marked as added or deleted. The
 * constructor order is update type, then module, then document id.
 */
package com.tb.base.enumeration.eventbus;

/**
 * 共享文档切换事件
 *
 */

public class EBDocAmountsChanged {
    public int module;    //模块
    public int docId;     //文档编号
    public enum enumUpdateType
    {
        update_add,
        update_del,
    }

    public enumUpdateType bUpdateType;

    public EBDocAmountsChanged(enumUpdateType t,int nmodule,int ndocId)
    {
        bUpdateType=t;
        module=nmodule;
        docId=ndocId;
    }
}
