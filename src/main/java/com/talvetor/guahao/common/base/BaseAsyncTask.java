/*
 * Wraps a RoboAsyncTask so that each run shows a modal spinner dialog from onPreExecute until
 * success, failure or interruption, and can show a top toast describing any exception. The dialog
 * is built once per task in the constructor and reused. The showDialog and showToast flags decide
 * which of these UI steps run. Subclasses put the background work in call(); the dialog is only
 * dismissed in this class's onSuccess, onException and onInterrupted, so overrides must call
 * through to them.
 */
package com.talvetor.guahao.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.lanberio.finddoctor.activity.R;

import roboguice.util.RoboAsyncTask;

public abstract class BaseAsyncTask<E> extends RoboAsyncTask<E> {

    private AlertDialog dialog;
    private boolean showDialog = true;
    private boolean showToast = true;

    protected BaseAsyncTask(Activity context) {
        super(context);
        initDialog();
    }

    protected BaseAsyncTask(Activity context, boolean showToast) {
        super(context);
        this.showToast = showToast;
        initDialog();
    }

    public BaseAsyncTask(Activity context, boolean showDialog,
            boolean showException) {
        super(context);
        initDialog();
        this.showDialog = showDialog;
        this.showToast = showException;
    }

    private void initDialog() {
        // The dialog is built from the Activity passed to the constructor.
        // setCanceledOnTouchOutside(false) leaves the back key as the way to cancel it, and that
        // cancel reaches the listener, which holds this task.
        dialog = (new AlertDialog.Builder(context)).create();
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.setCanceledOnTouchOutside(false);
    }

    public Dialog getDialog() {
        return dialog;
    }

    protected void setMessage(String message) {
        dialog.setMessage(message);
    }

    @Override
    protected void onPreExecute() {
        if (showDialog) {
            try {
                // Dismissing first keeps the reused dialog from being shown twice. Any exception
                // from show() is swallowed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.show();
            } catch (Exception e) {
            }
            // This runs after show() so that the spinner layout replaces the content the
            // AlertDialog installs when it is first shown.
            dialog.getWindow().setContentView(R.layout.spinner_progress_bar_dialog);
        }
    }

    @Override
    protected void onSuccess(E t) throws PackageManager.NameNotFoundException {
        if (showDialog) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onException(Exception e) {
        e.printStackTrace();
        if (showDialog) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }
        }
        if (showToast) {
            ToastUtils.showTopToast(
                    getActivityContext(),
                    ExceptionMessages.getErrorMessage(e));
        }
    }

    public Activity getActivityContext() {
        // The cast holds because every constructor takes an Activity, which RoboAsyncTask keeps as
        // its context.
        return (Activity) getContext();
    }

    @Override
    protected void onInterrupted(Exception e) {
        if (showDialog) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }
        }
        // The flag is cleared before onCanncelled so that the onException it triggers does not
        // dismiss the dialog a second time. It still shows a toast when showToast is set.
        showDialog = false;
        onCanncelled();
    }

    /**
     * 默认取消时提示
     */
    public void onCanncelled() {
        // A cancel goes through onException with an OperationFailedException that has an empty
        // message, so the same dismiss and toast path runs as for a real failure.
        this.onException(new OperationFailedException(""));
    }

}
