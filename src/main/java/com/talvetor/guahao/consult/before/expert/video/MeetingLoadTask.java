/*
 * Loads the video meeting for an id through the activity's ServerStub on a background thread. On
 * success the meeting is stored on the activity. Unless the activity was cancelled, the cancel
 * button is then hidden and the conference is joined. On failure a playing error is shown and
 * meetingLoadFailed is set.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class MeetingLoadTask extends RoboAsyncTask {

    final LockActivity activity;
    private long meetingId;

    protected MeetingLoadTask(LockActivity activity, Context context, long meetingId) {
        super(context);
        this.activity = activity;
        this.meetingId = meetingId;
    }

    public MeetingEntity getMeeting() throws OperationFailedException, JSONException {
        MeetingEntity entity = activity.mStub.accessVideoMeeting(meetingId);
        return entity;
    }

    protected void deliverMeeting(MeetingEntity entity) throws Exception {
        super.onSuccess(entity);
        activity.meetingEntity = entity;
        // The cancelled check comes after the meeting is stored, so a cancelled activity still
        // keeps the loaded entity but does not join.
        if(!activity.cancelled) {
            activity.btnCancel.setVisibility(View.GONE);
            activity.joinConference();
        }
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return getMeeting();
    }

    @Override
    protected void onSuccess(Object o) throws Exception {
        MeetingEntity entity = (MeetingEntity)o;
        deliverMeeting(entity);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        activity.showPlayingError();
        activity.meetingLoadFailed = true;
    }
}
