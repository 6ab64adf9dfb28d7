/*
 * Delivers push messages with what 1. While the video application screen reports that it is
 * submitting, the message is re-posted one second later on a dispatch handler kept on the manager,
 * and this repeats each second until submitting is false. Then handlers are notified, and their
 * boolean result is passed as toDetail when the video consult detail is fetched.
 */
package com.talvetor.guahao.common.push.receiver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.doctor.apply.video.DoctorApplyVideoActivity;

class MessageHandler extends Handler {
    final MessageManager manager;

    MessageHandler(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void dispatchMessage(Message msg) {
        Log.d("MessageManager", "-->VideoHandler: dispatchMessage: " + DoctorApplyVideoActivity.submitting + ":" + msg.what);
        if (msg.what == 1) {
            if (DoctorApplyVideoActivity.submitting) {
                // The dispatch handler is created once and kept on the manager, so every retry
                // reuses it.
                if (manager.dispatchHandler == null) {
                    manager.dispatchHandler = new MessageHandler(manager);
                }
                Message msg0 = manager.dispatchHandler.obtainMessage(1);
                msg0.obj = msg.obj;
                manager.dispatchHandler.sendMessageDelayed(msg0, 1000); // 每秒
            } else {
                // 查看用户是否监听了事件
                try {
                    BaseMessage message = (BaseMessage) msg.obj;
                    boolean toDetail = manager.notifyHandlers(message);
                    manager.fetchVideoConsultDetail(message, toDetail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
