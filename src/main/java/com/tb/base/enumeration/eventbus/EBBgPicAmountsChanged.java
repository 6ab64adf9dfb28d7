/*
 * Event pairing an add or delete marker with the CAntBgPicInfo it applies to. The constructor
 * stores the info reference as passed, without copying it, and takes the update type before the
 * info.
 */
package com.tb.base.enumeration.eventbus;

import com.tb.conf.api.struct.ant.CAntBgPicInfo;

/**
 * 展示图片或展示文档被切换事件
 */

public class EBBgPicAmountsChanged {
    public CAntBgPicInfo mantBgPicinfo;
    public enum enumUpdateType
    {
        update_add,
        update_del,
    }

    public enumUpdateType bUpdateType;


    public EBBgPicAmountsChanged(enumUpdateType t,CAntBgPicInfo antBgPicinfo)
    {
        bUpdateType=t;
        mantBgPicinfo=antBgPicinfo;
    }
}
