/*
 * Process-wide singleton that listens to the telephony call state and fans each change out to the
 * registered CallStateListeners. The system listener is registered when the first listener is
 * added and removed when the last one leaves, so nothing is listened to while no page cares.
 */
package com.talvetor.guahao.common.base;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听电话状态，分发给各页面
 */
public class PhoneStateManager extends PhoneStateListener {

    private static PhoneStateManager sInstance;

    /**
     * Copy-on-write lets onCallStateChanged iterate while listeners are added or removed on other
     * threads, without ConcurrentModificationException.
     */
    private final List<CallStateListener> listeners = new CopyOnWriteArrayList<CallStateListener>();
    private final TelephonyManager telephonyManager;
    private boolean listening = false;

    private PhoneStateManager(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static synchronized PhoneStateManager getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, so the singleton holds no reference to the activity
            // that created it.
            sInstance = new PhoneStateManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void addListener(CallStateListener listener) {
        // Adding the same listener twice is ignored, so each listener receives each change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Registers with the system only on the first add. If the telephony service is
        // unavailable, listeners are still stored but never called.
        if (!listening && telephonyManager != null) {
            telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            listening = true;
        }
    }

    public synchronized void removeListener(CallStateListener listener) {
        listeners.remove(listener);
        // Unregisters only once the list is empty. Removing a listener that was never added still
        // triggers this check.
        if (listeners.isEmpty() && listening && telephonyManager != null) {
            telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
            listening = false;
        }
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Each state change goes to every listener, in the order they were added.
        for (CallStateListener listener : listeners) {
            listener.onCallStateChanged(state, incomingNumber);
        }
    }
}
