/*
 * Shows an AlertDialog that cannot be cancelled, with a message, a positive button, an optional
 * title, and a negative button when negativeText is non-null. Both show overloads return the shown
 * dialog. They return null without showing anything when given an Activity that is finishing.
 */
package com.talvetor.guahao.common.view.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框：标题（可为空）、内容、一个或两个按钮
 */
public class DialogHelper {

    private final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public static AlertDialog show(Context context, String title, String message,
            String positiveText, DialogInterface.OnClickListener positiveListener) {
        return show(context, title, message, positiveText, positiveListener, null, null);
    }

    public static AlertDialog show(Context context, String title, String message,
            String positiveText, DialogInterface.OnClickListener positiveListener,
            String negativeText, DialogInterface.OnClickListener negativeListener) {
        // Callers must allow for a null result in this case.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // The back key and outside touches do not dismiss the dialog; the user must press a
        // button.
        builder.setCancelable(false);
        builder.setPositiveButton(positiveText, positiveListener);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
