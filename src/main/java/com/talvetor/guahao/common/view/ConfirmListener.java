/*
 * Receives which ConfirmDialog button was pressed: sure for the positive button, cancle for the
 * negative one.
 */
package com.talvetor.guahao.common.view;

/**
 * 确认对话框的按钮回调
 */
public interface ConfirmListener {
    void sure();

    void cancle();
}
