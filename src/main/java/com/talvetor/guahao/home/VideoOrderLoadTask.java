package com.talvetor.guahao.home;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultListEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

/**
 * Loads the order detail for the first video consult returned by the server and passes it to an
 * optional callback on the UI thread. call() runs loadVideoOrder in the background; onSuccess and
 * onException forward the outcome to the listener.
 */
public class VideoOrderLoadTask extends RoboAsyncTask {

    /**
     * May be null; every notification checks it first.
     */
    private VideoOrderCallback listener;
    @Inject
    private ServerStub mStub;


    public VideoOrderLoadTask(Activity activity, VideoOrderCallback listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadVideoOrder();
    }

    public VideoOrderDetailEntity loadVideoOrder() throws OperationFailedException, JSONException {
        VideoOrderDetailEntity ret = null;
        // The numeric arguments are passed unchanged; only the first entry of the result is used.
        VideoConsultListEntity list = mStub.listVideoConsults(10, 1, new int[]{1});
        // A null or empty list leaves ret null, so the callback gets null and not an exception.
        if (list != null && list.getList().size() > 0) {
            ret = mStub.getVideoOrderDetail(((VideoConsultEntity) list.getList().get(0)).getConsultId());
        }
        return ret;
    }
    
    
    @Override
    protected void onSuccess(Object obj) throws Exception {
    	notifyLoaded((VideoOrderDetailEntity)obj);
    }
    
    protected void notifyLoaded(VideoOrderDetailEntity entity) throws Exception {
        // The base handler runs before the listener, matching onException.
        super.onSuccess(entity);
        if (listener != null) {
            listener.onLoaded(entity);
        }
    }
    
    @Override
    protected void onException(Exception e) {
    	super.onException(e);
        if (listener != null) {
            listener.onFailed(e);
        }
    }
}
