/*
 * Single no-argument callback; HideViewCallback implements it to hide a read mark.
 */
package com.talvetor.guahao.consult.base;

public interface StopCallback {
    public void onStop();
}
