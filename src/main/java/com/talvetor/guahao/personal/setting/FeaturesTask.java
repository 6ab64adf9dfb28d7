/*
 * Fetches a web page address from the fragment's stub and opens it in WebShareAcvtiity, started
 * from the fragment. call hands the work to loadFeatures, and onSuccess casts its result to String
 * and passes it to openFeatures. openFeatures runs the base class's onSuccess before it starts the
 * activity.
 */
package com.talvetor.guahao.personal.setting;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.web.WebShareAcvtiity;

import org.json.JSONException;

class FeaturesTask extends BaseAsyncTask {
    final SettingFragment settingFragment;

    protected FeaturesTask(SettingFragment settingFragment, Activity context) {
        super(context);
        this.settingFragment = settingFragment;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadFeatures();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        openFeatures((String) result);
    }

    public String loadFeatures() throws OperationFailedException, JSONException {
       // The page key is fixed, and the second argument is the app version from getAPKVersion, so
       // the address can differ between installed versions.
       return settingFragment.stub.getH5Url("user-version-features",settingFragment.getAPKVersion());
    }

    protected void openFeatures(String url) throws PackageManager.NameNotFoundException {
        // Base success handling runs before the new screen is started.
        super.onSuccess(url);
        settingFragment.startActivity(WebShareAcvtiity.createIntent(settingFragment.getActivity(),url,false,0));
    }
}
