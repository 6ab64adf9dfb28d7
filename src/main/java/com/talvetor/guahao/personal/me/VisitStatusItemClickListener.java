/*
 * Handles a choice in the visit status dialog for one order: the first item opens the comment
 * screen for a completed visit, the second opens the comment screen for a missed one, and every
 * choice closes the dialog.
 */
package com.talvetor.guahao.personal.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.common.view.ListDialog;

/**
 * click listener for item in visit status dialog
 * 
 */
class VisitStatusItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListAdapter adapter;
    private final String orderId;
    private final ListDialog dialog;

    VisitStatusItemClickListener(OrderListAdapter adapter, String orderId, ListDialog dialog) {
        this.adapter = adapter;
        this.orderId = orderId;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Both screens start through the adapter's fragment with request code 1, so their results
        // return to that fragment; any other position, such as the trailing cancel item, starts
        // nothing.
        if (position == 0) {
            Intent intent = AddOrderCommentActivity.createIntent(adapter.activity,
                    orderId);
            adapter.fragment.startActivityForResult(intent, 1);
        } else if (position == 1) {
            Intent intent = AddOrderMissCommentActivity.createIntent(adapter.activity,
                    orderId);
            adapter.fragment.startActivityForResult(intent, 1);
        }
        // Runs after any screen has been started and for every position, so the dialog never stays
        // open after a tap.
        dialog.dismiss();
    }

}
