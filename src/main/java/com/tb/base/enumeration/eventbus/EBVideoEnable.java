/*
 * Event carrying one video availability flag, fixed at construction.
 */
package com.tb.base.enumeration.eventbus;

public class EBVideoEnable {
    public boolean mbEnable;     //false:禁用,true:可用
    public EBVideoEnable(boolean bEnable)
    {
        mbEnable=bEnable;
    }
}
