/*
 * Broadcast entry point that starts the app's services. A send-message broadcast is forwarded to
 * ReceiverService with its action and extras. Boot completion starts both ReceiverService and
 * EChatService.
 */
package com.talvetor.im.echat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvetor.echat.util.EChatConfig;
import com.talvetor.subject.EChatService;

/**
 * 广播接收者
 */

public class PushReceiver extends BroadcastReceiver {

    public PushReceiver() {
        Log.v("PushReceiver", "start~");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("PushReceiver", intent.getAction());
        String action = intent.getAction();

        // Only these two actions do anything; every other action is logged and ignored.
        if (action.equals(EChatConfig.SEND_MSG_BROAD)) {
            Intent intentService = new Intent(context, ReceiverService.class);
            // Keeping the action lets ReceiverService.dispatchIntent recognize the send request
            // and read the header and message extras.
            context.startService(intentService.setAction(intent.getAction())
                    .putExtras(intent.getExtras()));
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            context.startService(new Intent(context, ReceiverService.class));
            context.startService(new Intent(context, EChatService.class));
            Log.v("PushReceiver", "startService");
        }
    }

}
