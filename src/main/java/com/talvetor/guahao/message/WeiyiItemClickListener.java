/*
 * Opens a destination chosen by a Weiyi message's type when its row is tapped, starting it from
 * the adapter's activity.
 */
package com.talvetor.guahao.message;

import android.content.Intent;
import android.view.View;

import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.consult.before.expert.phone.PhoneConsultOrderDetailActivity;
import com.talvetor.guahao.dao.WeiYiMessage;
import com.talvetor.guahao.personal.setting.FeedbackActivity;

class WeiyiItemClickListener implements View.OnClickListener {

    final WeiyiMessageAdapter adapter;

    private WeiYiMessage message;

    public WeiyiItemClickListener(WeiyiMessageAdapter adapter, WeiYiMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Type 3 opens feedback and finishes the message screen; type 4 opens the phone consult
        // order detail after parsing the consult id as a long, which throws NumberFormatException
        // if it is not numeric; any other type opens the message's skip URL in the web activity.
        if (message.get_messageype() == 3) {
            Intent intent = new Intent(adapter.activity, FeedbackActivity.class);
            adapter.activity.startActivity(intent);
            adapter.activity.finish();
        } else if (message.get_messageype() == 4) {
            Intent intent = PhoneConsultOrderDetailActivity.createIntent(adapter.activity, Long.parseLong(message.get_consultId()));
            adapter.activity.startActivity(intent);
        } else {
            adapter.activity.startActivity(WebShareAcvtiity.createIntent(adapter.activity, message.get_skipUrl(), true, 0));
        }
    }



}
