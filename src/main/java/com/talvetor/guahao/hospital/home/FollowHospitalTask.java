/*
 * Adds the fragment's hospital to the favorites through the server stub, sending a one-element id
 * list, and returns null because the call yields nothing to keep. On success it starts
 * FavorIdLoadTask to fetch the new favorite id, shows a toast and calls dealCollect; on failure
 * faverId is cleared to an empty string.
 */
package com.talvetor.guahao.hospital.home;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class FollowHospitalTask extends BaseAsyncTask {

    final HospitalHomeFragment fragment;

    protected FollowHospitalTask(HospitalHomeFragment fragment, Activity context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return followHospital();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        onFollowSuccess((String) t);
    }

    public String followHospital() throws OperationFailedException, JSONException {
        List<String> hosOrDocId = new ArrayList<String>();
        hosOrDocId.add(fragment.hospitalId);
        fragment.mStub.addHospitalFavorite(hosOrDocId);
        return null;
    }

    protected void onFollowSuccess(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // The id load runs asynchronously, so the dealCollect below still sees the old faverId;
        // the loader calls dealCollect again once the new id arrives.
        new FavorIdLoadTask(fragment, fragment.getActivity()).execute();
        ToastUtils.show(fragment.getActivity(), "关注成功");
        fragment.dealCollect();
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        fragment.faverId = "";
    }
}
