/*
 * Event holding the remaining and the total conference time as longs. The constructor takes the
 * remaining time first, then the total.
 */
package com.tb.base.enumeration.eventbus.ghw;

/**
 * 会议剩余、总时间的变化
 */

public class EBGHWConfTime {
    public long lTimeRemain;
    public long lTimeTotal;

    public EBGHWConfTime(long timeRemain,long timeTotal) {
        this.lTimeRemain = timeRemain;
        this.lTimeTotal = timeTotal;
    }
}
