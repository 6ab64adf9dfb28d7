/*
 * Callback that receives call-state changes, with the state code and the incoming number.
 */
package com.talvetor.guahao.common.base;

public interface CallStateListener {
    void onCallStateChanged(int state, String incomingNumber);
}
