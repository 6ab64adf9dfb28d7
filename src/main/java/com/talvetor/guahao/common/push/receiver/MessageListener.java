/*
 * Callback with no arguments, fired once per event.
 */
package com.talvetor.guahao.common.push.receiver;

public interface MessageListener {
    void onEvent();
}
