/*
 * Event wrapping one int phone state, stored unchanged by the constructor.
 */
package com.tb.base.enumeration.eventbus;

public class EBPhoneState {
    public int state;

    public EBPhoneState(int state) {
        this.state = state;
    }
}
