package com.talvetor.guahao.message;

import com.talvetor.guahao.common.view.OnOptionSelectedListener;

import java.io.Serializable;

class DeleteConfirmListener implements OnOptionSelectedListener {
    final MessageListActivity activity;
    final int position;

    DeleteConfirmListener(MessageListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onOptionSelected(String params, int resId, Serializable o) {
        if ("确认删除".equals(params)) {
            activity.deleteMessage(position);
        }
    }
}
