/*
 * Wraps an AlertDialog with one message and a positive and a negative button. Optional colours are
 * applied after the dialog is shown. Both buttons dismiss the dialog before notifying the
 * ConfirmListener, and a null listener simply closes it.
 */
package com.talvetor.guahao.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

/**
 * 确认对话框：一段提示文字，“确定”“取消”两个按钮，可设置文字颜色
 */
public class ConfirmDialog {

    private final Activity activity;
    /**
     * These fields hold colour resource ids passed to getColor, not colour values; 0 means keep
     * the default colour.
     */
    private int messageColor;
    private int sureColor;
    private int cancelColor;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param messageColorRes 提示文字颜色资源
     * @param sureColorRes    确定按钮颜色资源
     * @param cancelColorRes  取消按钮颜色资源
     */
    public void setColors(int messageColorRes, int sureColorRes, int cancelColorRes) {
        this.messageColor = messageColorRes;
        this.sureColor = sureColorRes;
        this.cancelColor = cancelColorRes;
    }

    public AlertDialog show(String message, String sure, String cancel, final ConfirmListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback, so the listener runs with
                        // the dialog already closing.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.sure();
                        }
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            // The negative button calls cancle, spelled as the interface declares
                            // it.
                            listener.cancle();
                        }
                    }
                })
                .create();
        // Colours are set only after show() because the buttons and message view are created when
        // the dialog is first shown; before that getButton returns null.
        dialog.show();
        if (messageColor != 0) {
            // The platform message view is looked up by android.R.id.message; if it is not found,
            // the colour is skipped.
            TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setTextColor(activity.getResources().getColor(messageColor));
            }
        }
        if (sureColor != 0) {
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.setTextColor(activity.getResources().getColor(sureColor));
            }
        }
        if (cancelColor != 0) {
            Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (button != null) {
                button.setTextColor(activity.getResources().getColor(cancelColor));
            }
        }
        // Returned so the caller can dismiss the dialog or change it further.
        return dialog;
    }
}
