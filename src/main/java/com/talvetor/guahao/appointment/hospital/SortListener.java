/*
 * Callbacks from the hospital sort panel: a picked sort, or a tap outside the options.
 */
package com.talvetor.guahao.appointment.hospital;

/**
 * 医院排序面板的选择监听
 */
public interface SortListener {

    void onSortChanged(String id, String name);

    void onSortBlankClick();
}
