/*
 * Dialog button listener that only dismisses its dialog. WeixinPayChannel attaches it to the
 * confirm button of the prompt shown when WeChat cannot pay.
 */
package com.talvetor.guahao.common.pay.channel.wx;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final WeixinPayChannel channel;

    DismissClickListener(WeixinPayChannel annotatedPayChannel) {
        channel = annotatedPayChannel;
    }

    public void onClick(DialogInterface dialog, int whatever) {
        dialog.dismiss();
    }
}
