/*
 * Handler that turns FileUploadTask messages into dialog titles: message 1 formats upload_progress
 * with arg1 and arg2, and message 2 shows the completion string. It holds the task weakly so
 * queued messages do not keep it alive, and drops messages once the task is gone. The no-argument
 * Handler constructor binds it to the looper of the thread that builds the task.
 */
package com.talvetor.guahao.common.base;

import android.os.Handler;
import android.os.Message;

import com.lanberio.finddoctor.activity.R;

import java.lang.ref.WeakReference;

class UploadProgressHandler<E> extends Handler {
    private final WeakReference<FileUploadTask<E>> taskRef;

    public UploadProgressHandler(FileUploadTask<E> task) {
        taskRef = new WeakReference<FileUploadTask<E>>(task);
    }

    @Override
    public void handleMessage(Message msg) {
        final FileUploadTask<E> task = taskRef.get();
        if (task == null) {
            return;
        }

        switch (msg.what) {
            case 1:
                if (task.getDialog() != null) {
                    task.getDialog().setTitle(
                            task.getActivityContext().getString(
                                    R.string.upload_progress, msg.arg1, msg.arg2));
                }
                break;

            case 2:
                if (task.getDialog() != null) {
                    task.getDialog().setTitle(task.getActivityContext().getString(R.string.upload_file_completed));
                }
                break;

            default:
                super.handleMessage(msg);
        }
    }
}
