/*
 * Loads the detail of one video consult order in the background and copies it into the matching
 * alert in the adapter's list. call runs the fetch through the adapter's stub. onSuccess casts the
 * result and passes it to onDetailLoaded, which updates the alert at position, saves it and clears
 * that position's loading flag.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;
import com.talvetor.guahao.dao.ConsultAlert;

import org.json.JSONException;

class LoadConsultDetailTask extends BaseAsyncTask {
    private long orderId;
    private int position;
    final MessageConsultAdapter adapter;

    protected LoadConsultDetailTask(MessageConsultAdapter adapter, Activity activity, boolean hasProgressBar, int position, long orderId) {
        super(activity, hasProgressBar);
        this.adapter = adapter;
        this.position = position;
        this.orderId = orderId;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDetail();
    }

    public VideoOrderDetailEntity fetchDetail() throws OperationFailedException, JSONException {
        return adapter.stub.getVideoOrderDetail(this.orderId);
    }

    @Override
    protected void onSuccess(Object res) throws PackageManager.NameNotFoundException {
        // The cast holds because call only ever returns what fetchDetail gives, a
        // VideoOrderDetailEntity.
        VideoOrderDetailEntity detailEntity = (VideoOrderDetailEntity) res;
        onDetailLoaded(detailEntity);
    }

    protected void onDetailLoaded(VideoOrderDetailEntity detailEntity) throws PackageManager.NameNotFoundException {
        super.onSuccess(detailEntity);
        ConsultAlert alert = adapter.alerts.get(position);
        alert.set_consultState(detailEntity.getOrderStatus());
        alert.set_depertment(detailEntity.getDepartmentName());
        alert.set_doctor(detailEntity.getDoctorName());
        alert.set_consultDate(detailEntity.getOrderTime());
        alert.set_headImageUrl(detailEntity.getDoctorHeadPhoto());
        // Marks the alert as filled with its detail before it is saved.
        alert.set_isDowloaded(true);
        adapter.appManager.saveConsultAlert(alert);
        // The flag for this row is cleared only after the alert is saved.
        adapter.loadingFlags.set(position, false);
    }
}
