/*
 * Event wrapping one int connection state, stored unchanged by the constructor.
 */
package com.tb.base.enumeration.eventbus;

/**
 * 连接状态变化事件
 *
 */

public class EBConnectChangeState {
    public int state;
    public EBConnectChangeState(int state)
    {
        this.state=state;
    }
}
