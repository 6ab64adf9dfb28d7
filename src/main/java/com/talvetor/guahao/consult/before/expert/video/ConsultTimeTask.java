/*
 * Background task that sends the consult id and participant list to the server and receives the
 * consult time. call makes the request through the injected ServerStub. onSuccess casts the result
 * and passes it first to the base class and then to the callback. onException does the same for
 * failures. The callback may be null and is then skipped.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

public class ConsultTimeTask extends BaseAsyncTask {

    private long consultId;
    private List<VideoUserInfo> userList;
    private ConsultTimeCallback callback;

    @Inject
    ServerStub mStub;

    protected ConsultTimeTask(final Activity context, long consultId, List<VideoUserInfo> userList, ConsultTimeCallback callback) {
        super(context);
        this.consultId = consultId;
        this.userList = userList;
        this.callback = callback;
    }

    public VideoConsultTimeEntity getConsultTime() throws OperationFailedException, JSONException {
        // The user list is sent together with the consult id, and the reply becomes the time
        // entity.
        VideoConsultTimeEntity entity = mStub.returnOnlineStaffList(consultId, userList);
        return entity;
    }

    protected void deliverConsultTime(VideoConsultTimeEntity entity) throws PackageManager.NameNotFoundException {

        // super.onSuccess is called directly because this method is reached from the overriding
        // onSuccess, and calling onSuccess here would recurse.
        super.onSuccess(entity);
        if(callback != null) {
            callback.onTimeLoaded(entity);
        }
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return getConsultTime();
    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        VideoConsultTimeEntity entity = (VideoConsultTimeEntity)o;
        deliverConsultTime(entity);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        if(callback != null) {
            callback.onError(e);
        }
    }
}
