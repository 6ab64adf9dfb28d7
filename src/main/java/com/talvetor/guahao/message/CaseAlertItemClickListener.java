/*
 * Starts the disease case detail screen for the tapped case alert, keyed by that alert's dossier
 * id, through the adapter's context.
 */
package com.talvetor.guahao.message;

import android.view.View;

import com.talvetor.guahao.dao.CaseAlert;
import com.talvetor.guahao.patientcase.DiseaseCaseDetailActivity;

/**
 * 病历个案消息监听
 */
class CaseAlertItemClickListener implements View.OnClickListener {
    final MessageCaseAdapter adapter;

    public CaseAlertItemClickListener(MessageCaseAdapter adapter, CaseAlert alert) {
        this.adapter = adapter;
        this.alert = alert;
    }

    /**
     * Fixed per row when the adapter binds it.
     */
    private CaseAlert alert;

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(
                DiseaseCaseDetailActivity.createIntent(adapter.context, alert.get_dossierId()));
    }
}
