/*
 * Default task listener that fans each event out to every listener in
 * FollowupVisitLoader.listeners, in the order they were added. With no listeners registered, an
 * event reaches nobody.
 */
package com.talvetor.guahao.consult.after.followupvisit;

final class ListenerBroadcaster implements FollowupTaskListener {

    @Override
    public void onStart() {
        for (final FollowupTaskListener listener : FollowupVisitLoader.listeners) {
            listener.onStart();
        }
    }

    @Override
    public void onSuccess() {
        for (final FollowupTaskListener listener : FollowupVisitLoader.listeners) {
            listener.onSuccess();
        }
    }

    @Override
    public void onError(final Exception e) {
        for (final FollowupTaskListener listener : FollowupVisitLoader.listeners) {
            listener.onError(e);
        }
    }

}
