/*
 * Fetches one appointment order through AppointmentConfirmHelper's server stub and passes it to
 * the helper's confirm dialog on the activity given at construction.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.personal.me.AppointmentOrder;

import java.text.ParseException;

import org.json.JSONException;

class LoadAppointmentOrderTask extends BaseAsyncTask {
    private String orderId;
    /**
     * Kept separately from the base task so the dialog is shown on this activity.
     */
    private Activity activity;

    final AppointmentConfirmHelper manager;

    public LoadAppointmentOrderTask(AppointmentConfirmHelper manager, Activity activity, String orderId) {
        super(activity);
        this.manager = manager;
        this.orderId = orderId;
        this.activity = activity;
    }

    @Override
    public Object call() throws OperationFailedException, ParseException, JSONException {
        return fetchOrder();
    }

    public AppointmentOrder fetchOrder() throws OperationFailedException, ParseException, JSONException {
        // The stub call's declared failures propagate out of call to the base task.
        return manager.mStub.getAppointmentOrder(orderId);
    }

    @Override
    protected void onSuccess(Object res) throws PackageManager.NameNotFoundException {
        AppointmentOrder order = (AppointmentOrder) res;
        onOrderLoaded(order);
    }

    protected void onOrderLoaded(AppointmentOrder order) throws PackageManager.NameNotFoundException {
        // Base success handling runs first; the dialog then gets the freshly loaded order.
        super.onSuccess(order);
        manager.showConfirmDialog(activity, order);
    }

}
