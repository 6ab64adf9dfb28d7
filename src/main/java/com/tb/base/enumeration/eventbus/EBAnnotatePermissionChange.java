/*
 * Event carrying one boolean, set only in the constructor, that says whether annotation permission
 * is now held.
 */
package com.tb.base.enumeration.eventbus;

/**
 * 标注权限变化事件
 */

public class EBAnnotatePermissionChange {
    public boolean mbHasPermission;

    public EBAnnotatePermissionChange(boolean bHasPermission){
        mbHasPermission = bHasPermission;
    }
}
