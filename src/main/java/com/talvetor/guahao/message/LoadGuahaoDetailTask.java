/*
 * Fetches the appointment order behind one appointment alert and copies its doctor, department,
 * hospital and appointment time into that alert before saving it, so the row can show details it
 * lacked.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.dao.GuahaoAlert;
import com.talvetor.guahao.personal.me.AppointmentOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;

class LoadGuahaoDetailTask extends BaseAsyncTask {
    private String orderId;
    /**
     * Index captured at start; the alert list must not shift before success, or another alert is
     * filled.
     */
    private int position;
    final MessageGuahaoAdapter adapter;

    protected LoadGuahaoDetailTask(MessageGuahaoAdapter adapter, Activity activity, boolean hasProgressBar, int position, String orderId) {
        super(activity, hasProgressBar);
        this.adapter = adapter;
        this.position = position;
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
        GuahaoAlert alert = adapter.alerts.get(position);
        alert.set_doctor(order.getDoctorName());
        // The date is formatted as year-month-day in the default locale, then a space and the
        // order's time string are appended.
        alert.set_doctorDate(new SimpleDateFormat("yyyy-MM-dd")
                .format(order.getAppointmentDate()) + " " + order.getAppointmentTime());
        alert.set_depertment(order.getDepartmentName());
        alert.set_hospital(order.getHospitalName());
        // Marks the alert as downloaded before saving, so the stored copy records that its details
        // are filled.
        alert.set_isDowloaded(true);
        adapter.appManager.saveGuahaoAlert(alert);
        // The loading flag for this row is cleared only on success.
        adapter.loadingFlags.set(position, false);
    }
}
