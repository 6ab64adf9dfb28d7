/*
 * Event like the document event but with a fourth int, pageId. The constructor order is update
 * type, module, document id, then page.
 */
package com.tb.base.enumeration.eventbus;

/**
 * 共享文档页数变化事件
 *
 */

public class EBPageAmountsChanged {
    public int module;
    public int docId;
    public int pageId;    //变化后的页数
    public enum enumUpdateType
    {
        update_add,
        update_del,
    }

    public enumUpdateType bUpdateType;

    public EBPageAmountsChanged(enumUpdateType t,int nmodule,int ndocId,int nPageId)
    {
        bUpdateType=t;
        module=nmodule;
        docId=ndocId;
        pageId=nPageId;
    }
}
