/*
 * Sends tracking beacons on its own looper thread. Each message whose obj is a TrackData goes to
 * HttpTool.send with no callback.
 */
package com.talvetor.tipstatistic.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.talvetor.tipstatistic.model.TrackData;

public class SendThread extends HandlerThread implements Handler.Callback {
    public SendThread(String name) {
        super(name, 1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        TrackData data = (TrackData)msg.obj;
        HttpTool.send(data, null);
        // Returning true marks the message as handled.
        return true;
    }

}
