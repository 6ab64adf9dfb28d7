/*
 * Handles a tap in the contact dialog. The dialog closes on any choice, and only the first entry
 * calls the activity's callService; other positions just close it.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.common.view.ListDialog;

/**
 * 联系客服对话框：选中后拨打客服电话
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final PhoneConsultOrderDetailActivity activity;
    final ListDialog dialog;

    ContactItemClickListener(PhoneConsultOrderDetailActivity activity, ListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (position == 0) {
            activity.callService();
        }
    }
}
