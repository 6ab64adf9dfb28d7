/*
 * Event payload holding two values set at construction: a boolean mbCloseConf and an int mnReason.
 */
package com.tb.base.enumeration.eventbus.yl;

public class EBYLUserLeaveConf {
    public boolean mbCloseConf;
    public int mnReason;

    public EBYLUserLeaveConf( boolean mbCloseConf,int mnReason)
    {
        this.mnReason = mnReason;
        this.mbCloseConf = mbCloseConf;
    }
}
