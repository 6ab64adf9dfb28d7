/*
 * Loads the hospital's favorite id from the fragment's server stub in the background and stores it
 * in fragment.faverId, then calls dealCollect so the fragment can update. On any failure faverId
 * becomes an empty string and dealCollect still runs.
 */
package com.talvetor.guahao.hospital.home;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class FavorIdLoadTask extends RoboAsyncTask {

    final HospitalHomeFragment fragment;

    protected FavorIdLoadTask(HospitalHomeFragment fragment, Activity context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadFavorId();
    }

    @Override
    protected void onSuccess(Object t) throws Exception {
        onFavorIdLoaded((String) t);
    }

    public String loadFavorId() throws OperationFailedException, JSONException {
        return fragment.mStub.getHospitalFavoriteDetail(fragment.hospitalId);
    }

    protected void onFavorIdLoaded(String result) throws Exception {
        super.onSuccess(result);
        fragment.faverId = result;
        fragment.dealCollect();
    }

    @Override
    protected void onException(Exception e) {
        // The fragment state is reset and dealCollect called before the base exception handling
        // runs.
        fragment.faverId = "";
        fragment.dealCollect();
        super.onException(e);
    }
}
