/*
 * Single shared entry point for sending follow-up messages and images. getInstance stores the
 * given context and ServerStub in static fields, so it must run before any send, and the most
 * recent call decides what every later send uses. Each send starts a new task whose listener is a
 * ListenerBroadcaster, which relays events to every registered listener.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.content.Context;

import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultSendTask;

import java.util.ArrayList;
import java.util.List;

public class FollowupVisitLoader {
    private static Context context;
    private static ServerStub serverApi;
    private static FollowupVisitLoader instance = new FollowupVisitLoader();
    private static FollowupTaskListener defaultListener = new ListenerBroadcaster();

    /**
     * Package-visible so ListenerBroadcaster can iterate it. Duplicates are allowed, so a listener
     * added twice is called twice and remove drops one copy.
     */
    static List<FollowupTaskListener> listeners = new ArrayList<FollowupTaskListener>();

    private FollowupVisitLoader() {
    }

    public static FollowupVisitLoader getInstance(final Context context,
            final ServerStub serverApi) {
        FollowupVisitLoader.context = context;
        FollowupVisitLoader.serverApi = serverApi;
        return instance;
    }

    /**
     * The stored context must be an Activity, because SaveConsultMessageTask casts it.
     */
    public void sendMessage(final FollowupMessage message,
            final boolean skipHistory) {
        new SaveConsultMessageTask(context, message, serverApi,
                FollowupVisitLoader.defaultListener, skipHistory).execute();
    }

    public void sendImage(final FollowupVisitInfo consultInfo) {
        new ConsultSendTask(context, consultInfo, serverApi, defaultListener)
                .execute();
    }

    public void sendImage(final FollowupVisitInfo consultInfo,
            final boolean skipHistory) {
        new ConsultSendTask(context, consultInfo, serverApi, defaultListener,
                skipHistory).execute();
    }

    public void addListener(final FollowupTaskListener listener) {
        listeners.add(listener);
    }

    public void removeListener(final FollowupTaskListener listener) {
        listeners.remove(listener);
    }
}
