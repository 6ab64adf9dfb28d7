/*
 * Handles a choice in the comment list dialog for one appointment order, opening the matching
 * comment screen for its order number and closing the dialog.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.personal.me.AddOrderCommentActivity;
import com.talvetor.guahao.personal.me.AddOrderMissCommentActivity;
import com.talvetor.guahao.personal.me.AppointmentOrder;

class OrderCommentItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final ListDialog dialog;
    final AppointmentOrder order;
    final AppointmentConfirmHelper manager;

    OrderCommentItemClickListener(AppointmentConfirmHelper manager, Activity activity, AppointmentOrder order, ListDialog dialog) {
        this.manager = manager;
        this.activity = activity;
        this.order = order;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 opens AddOrderCommentActivity and row 1 AddOrderMissCommentActivity, both with
        // request code 1 so the activity's result handling sees the same code; other rows open
        // nothing.
        if (position == 0) {
            Intent intent = AddOrderCommentActivity.createIntent(activity, order.getOrderNo());
            activity.startActivityForResult(intent, 1);
        } else if (position == 1) {
            Intent intent = AddOrderMissCommentActivity.createIntent(activity, order.getOrderNo());
            activity.startActivityForResult(intent, 1);
        }
        // The dialog is dismissed for every row, including ones that start nothing.
        dialog.dismiss();
    }

}
