/*
 * Listens for the platform connectivity broadcast and asks the shared XmppServerImpl, held through
 * its ServiceCallback interface, to reconnect once any Wi-Fi or mobile network is up. Each
 * broadcast re-reads both network types from ConnectivityManager, so it acts on the current
 * network state and not on the intent's extras.
 */
package com.talvetor.im.echat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

public class ConnectivityReceiver extends BroadcastReceiver {

    private final ServiceCallback manager;

    public ConnectivityReceiver(Context ctx) {
        manager = XmppServerImpl.getInstance(ctx);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        final String action = intent.getAction();
        // Other actions are ignored, so only connectivity changes reach the checks below.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            boolean connected = false;
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Either network in the CONNECTED state is enough; a null NetworkInfo for a type
            // counts as not connected.
            if (wifiNetInfo != null && State.CONNECTED == wifiNetInfo.getState()) {
                connected = true;
            }
            NetworkInfo mobileNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetInfo != null && mobileNetInfo.getState() == State.CONNECTED) {
                connected = true;
            }
            // Losing both networks triggers nothing here; reconnect is called only when the
            // callback reports that one is needed.
            if (!connected) {
                // 网络断开
            } else if (manager.isReconnectNeeded()) {
                manager.reconnect();
            }
        }
    }

}
