/*
 * Fetches an appointment order through the adapter's server stub and, once it arrives, either
 * tells the user the experience was already shared or hands the order id to
 * AppointmentConfirmHelper to query its status.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.personal.me.AppointmentOrder;

import java.text.ParseException;

import org.json.JSONException;

class GuahaoOrderShareTask extends BaseAsyncTask {
    private String orderId;
    final MessageGuahaoAdapter adapter;

    protected GuahaoOrderShareTask(MessageGuahaoAdapter adapter, Activity activity, String orderId) {
        super(activity);
        this.adapter = adapter;
        this.orderId = orderId;
    }

    @Override
    public Object call() throws OperationFailedException, ParseException, JSONException {
        return fetchOrder();
    }

    public AppointmentOrder fetchOrder() throws OperationFailedException, ParseException, JSONException {
        return adapter.stub.getAppointmentOrder(orderId);
    }

    @Override
    protected void onSuccess(Object res) throws PackageManager.NameNotFoundException {
        AppointmentOrder order = (AppointmentOrder) res;
        onOrderLoaded(order);
    }

    protected void onOrderLoaded(AppointmentOrder order) throws PackageManager.NameNotFoundException {
        super.onSuccess(order);
        // An order whose visit address field equals 已分享 counts as already shared; only then is the
        // toast shown instead of the status query.
        if ("已分享".equals(order.getVisitAddress())) {
            ToastUtils.show(adapter.activity, "您已分享了就医经验");
        } else {
            // The helper is obtained from the task's context, while the adapter's activity is
            // passed as the screen to act on.
            AppointmentConfirmHelper.from(context).queryAppointmentStatus(String.valueOf(orderId), adapter.activity);
        }
    }
}
