/*
 * Event carrying the conference user list together with two counts.
 */
package com.tb.base.enumeration.eventbus;

import com.tb.conf.api.struct.CTBUserEx;

import java.util.List;

/**
 * 显示视频列表
 */

public class EBConfUserListUpdate {
    public List<CTBUserEx> mlistConfUsers;

    public int mnCountNormal=0;       //在会成员人数
    public int mnCountStandBy=0;     //待命人数

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * this event. The zero initial counts are always overwritten here.
     */
    public EBConfUserListUpdate(List<CTBUserEx> listConfUsers, int nCountNormal, int nCountStandBy){
        mlistConfUsers = listConfUsers;
        mnCountNormal=nCountNormal;
        mnCountStandBy=nCountStandBy;
    }
}
