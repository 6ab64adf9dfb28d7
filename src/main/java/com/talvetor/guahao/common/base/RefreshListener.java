/*
 * Callback pair that signals when a refresh starts and when it has finished.
 */
package com.talvetor.guahao.common.base;

public interface RefreshListener {
    void onRefreshBegin();

    void onRefreshComplete();
}
