/*
 * Handles a tap in the contact dialog. It closes the dialog on any choice, and for the first entry
 * only it opens the dialer with the service number from resources.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ListDialog;
import com.lanberio.finddoctor.activity.R;

/**
 * 联系客服对话框：选中后打开拨号，号码为客服电话
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final VideoOrderDetailActivity activity;
    final ListDialog dialog;

    ContactItemClickListener(VideoOrderDetailActivity activity, ListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        if (position == 0) {
            // ACTION_DIAL fills in the number without placing the call. If no app takes the intent
            // or the start fails, a toast reports it instead of the screen crashing.
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + activity.getString(R.string.consult_service_phone)));
                activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.show(activity, R.string.video_detail_toast_call_fail);
            }
        }
    }
}
