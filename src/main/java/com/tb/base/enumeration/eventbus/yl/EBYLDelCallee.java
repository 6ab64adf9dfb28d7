/*
 * Event payload carrying one int, mConfSequenceId, set at construction.
 */
package com.tb.base.enumeration.eventbus.yl;

public class EBYLDelCallee {
    public int mConfSequenceId;
    public EBYLDelCallee(int mConfSequenceId)
    {
        this.mConfSequenceId = mConfSequenceId;
    }
}
