/*
 * Opens the follow-up consulting list for the alert captured when its row was bound, using the
 * adapter's activity to build and start the intent.
 */
package com.talvetor.guahao.message;

import android.content.Intent;
import android.view.View;

import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.consult.after.followupvisit.ConsultingListActivity;
import com.talvetor.guahao.dao.AfterConsultAlert;

class AfterConsultItemClickListener implements View.OnClickListener {
    final AfterConsultAdapter adapter;

    public AfterConsultItemClickListener(AfterConsultAdapter adapter, AfterConsultAlert alert) {
        this.adapter = adapter;
        this.alert = alert;
    }

    private AfterConsultAlert alert;

    @Override
    public void onClick(View v) {
        // StorageManager.toConsultMessage turns the alert into the argument that
        // ConsultingListActivity.createIntent takes.
        Intent intent = ConsultingListActivity.createIntent(adapter.activity, StorageManager.toConsultMessage(alert));
        adapter.activity.startActivity(intent);

    }
}
