/*
 * Chooses a target screen from the alert's consult type and starts it from the adapter's activity;
 * which id is passed along depends on the type.
 */
package com.talvetor.guahao.message;

import android.content.Intent;
import android.view.View;

import com.talvetor.guahao.consult.before.expert.image.ExpertConsultingListActivity;
import com.talvetor.guahao.consult.before.expert.phone.PhoneConsultOrderDetailActivity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;
import com.talvetor.guahao.dao.ConsultAlert;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoApplyActivity;

/**
 * 咨询消息监听，按咨询类型打开对应页面
 */
class ConsultAlertItemClickListener implements View.OnClickListener {
    final MessageConsultAdapter adapter;

    public ConsultAlertItemClickListener(MessageConsultAdapter adapter, ConsultAlert alert) {
        this.adapter = adapter;
        this.alert = alert;
    }

    /**
     * Captured per row, so the type is read at tap time from the same alert object.
     */
    private ConsultAlert alert;

    @Override
    public void onClick(View v) {
        // Types 0 and 3 open the video order detail and types 6 and 7 the phone consult order
        // detail, both by order id; types 1 and 5 open the expert consulting list by consult id;
        // type 2 opens the doctor video application by alert id.
        switch (alert.get_consultType()) {
            case 0:
                adapter.activity.startActivity(VideoOrderDetailActivity.intentForOrderId(adapter.activity, alert.get_orderId()));
                break;
            case 1:
                String consultId = alert.get_consultId();
                Intent intent = ExpertConsultingListActivity.newIntent(adapter.activity, consultId);
                adapter.activity.startActivity(intent);
                break;
            case 2:
                String alertId = alert.get_alertId();
                adapter.activity.startActivity(DoctorVideoApplyActivity.createIntent(adapter.activity, alertId));
                break;
            case 3:
                adapter.activity.startActivity(VideoOrderDetailActivity.intentForOrderId(adapter.activity, alert.get_orderId()));
                break;
            case 5:
                adapter.activity.startActivity(ExpertConsultingListActivity.newIntent(adapter.activity, alert.get_consultId()));
                break;
            case 6:
                adapter.activity.startActivity(PhoneConsultOrderDetailActivity.createIntent(adapter.activity, alert.get_orderId()));
                break;
            case 7:
                adapter.activity.startActivity(PhoneConsultOrderDetailActivity.createIntent(adapter.activity, alert.get_orderId()));
                break;
            // Type 4 and any other value end up here, so tapping such a row does nothing.
            default:
                break;
        }

    }
}
