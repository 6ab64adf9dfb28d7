/*
 * Callback that reports the index of the last visible item while the list scrolls.
 */
package com.talvetor.guahao.doctor.home;

/**
 * 滚动位置事件接口
 */
public interface OnScrollPositionListener {

    void onScroll(int lastVisibleItem);
}
