/*
 * Background task that wraps a text in a new FollowupMessage and sends it with the stub's
 * replyBackConsult. Unlike the other tasks in this package, it extends RoboAsyncTask directly and
 * overrides no success or error handler, so callers receive no callback about the outcome.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.consult.after.followupvisit.FollowupMessage;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

public class SendMessageTask extends RoboAsyncTask {

    @Inject
    private ServerStub mStub;

    private String message;

    public SendMessageTask(Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return send();
    }

    public String send() throws OperationFailedException, JSONException {
        // Only the text is set on the message; every other field keeps whatever FollowupMessage
        // starts with.
        FollowupMessage followup = new FollowupMessage();
        followup.setText(message);
        mStub.replyBackConsult(followup);

        return "";
    }
}
