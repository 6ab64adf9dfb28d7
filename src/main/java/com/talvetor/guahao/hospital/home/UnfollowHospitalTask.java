/*
 * Removes the fragment's hospital from the favorites through the server stub in the background,
 * returning null as there is no result to keep. On success it shows a toast and starts
 * FavorIdLoadTask, whose completion updates faverId and calls dealCollect; failures go only to the
 * base task's handling.
 */
package com.talvetor.guahao.hospital.home;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import org.json.JSONException;

class UnfollowHospitalTask extends BaseAsyncTask {

    final HospitalHomeFragment fragment;

    protected UnfollowHospitalTask(HospitalHomeFragment fragment, Activity context) {
        super(context);
        this.fragment = fragment;
    }

    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        onUnfollowSuccess((String) t);
    }

    public Object call() throws OperationFailedException, JSONException {
        return unfollowHospital();
    }

    public String unfollowHospital() throws OperationFailedException, JSONException {
        fragment.mStub.cancelHospitalFavorite(fragment.hospitalId);
        return null;
    }

    protected void onUnfollowSuccess(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // dealCollect is not called here directly; the id reload calls it when it completes.
        new FavorIdLoadTask(fragment, fragment.getActivity()).execute();
        ToastUtils.show(fragment.getActivity(), "取消关注");
    }
}
