/*
 * Event naming, by short user id, the user whose video it concerns.
 */
package com.tb.base.enumeration.eventbus;

public class EBVideoSubscrible {
    public short uid;

    public EBVideoSubscrible(short uid) {
        this.uid = uid;
    }
}
