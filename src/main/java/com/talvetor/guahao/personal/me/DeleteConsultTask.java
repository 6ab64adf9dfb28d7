/*
 * Sends a cancellation request for one consult to the server on a background thread. On success it
 * lets the base task do its handling first and then notifies the caller through DeleteCallback. A
 * failure surfaces as an exception from call, so the callback does not run.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

public class DeleteConsultTask extends BaseAsyncTask {

    private DeleteCallback callback;

    private Long consultId;
    private ServerStub service;

    protected DeleteConsultTask(Activity context, Long consultId, ServerStub service,
                                DeleteCallback callback) {
        super(context);
        this.consultId = consultId;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return deleteConsult();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        handleDeleted((Integer) result);
    }

    /**
     * The server call's own result is not inspected. The method returns 0 only so that onSuccess
     * receives a non-null Integer to cast.
     */
    public Integer deleteConsult() throws OperationFailedException, JSONException {
        service.cancelOfflineOrder(consultId);
        return 0;
    }

    protected void handleDeleted(Integer result) throws PackageManager.NameNotFoundException {
        // The base success handling runs before the callback, so the caller is notified last.
        super.onSuccess(result);
        callback.onDeleted();
    }
}
