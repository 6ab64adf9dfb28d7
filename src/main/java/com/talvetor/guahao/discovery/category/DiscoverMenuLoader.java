/*
 * Loads discovery menu items and hands them to an optional listener. call fetches the list from
 * the injected ServerStub and filters it through markChecked. onSuccess passes the result to
 * notifySuccess, which lets the base class handle it first and then tells the listener. Failures
 * take the same route through onException. With a null listener, results and errors reach only the
 * base class.
 */
package com.talvetor.guahao.discovery.category;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.PreferenceHelper;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DiscoverMenuLoader extends BaseAsyncTask {

    @Inject
    private ServerStub mStub;
    private DiscoverMenuListener listener;

    @Override
    public Object call() throws OperationFailedException, IllegalAccessException, InstantiationException,
            JSONException {
        return loadCategories();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onSuccess(Object target) throws PackageManager.NameNotFoundException {
        // This cast holds because call always returns the List built by loadCategories, or null
        // when the stub returned null.
        notifySuccess((List<DiscoverMenuItem>) target);
    }

    public DiscoverMenuLoader(Activity activity, boolean cacheResult, boolean showEmpty, DiscoverMenuListener listener) {
        super(activity, cacheResult, showEmpty);
        this.listener = listener;
    }

    public List<DiscoverMenuItem> loadCategories() throws OperationFailedException, IllegalAccessException,
            InstantiationException, JSONException {
        // The stub's list may be null. markChecked passes that null straight through.
        List<DiscoverMenuItem> mockList = mStub.listRemindMenus();

        return markChecked(mockList);
    }

    protected void notifySuccess(List<DiscoverMenuItem> target) throws PackageManager.NameNotFoundException {
        // The base class handles the result before the listener sees it.
        super.onSuccess(target);
        if (listener != null) {
            listener.onLoaded(target);
        }
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        if (listener != null) {
            listener.onError(e);
        }
    }

    // Keeps only open items and marks each as checked from the stored preferences
    private List<DiscoverMenuItem> markChecked(List<DiscoverMenuItem> items) {
        // A null input yields null rather than an empty list, so listeners must accept null.
        if (items == null)
            return null;
        List<DiscoverMenuItem> result = new ArrayList<DiscoverMenuItem>();
        int itemCount = items.size();
        // An empty input returns an empty result without reading any preferences.
        if (itemCount > 0) {
            SharedPreferences preferences = PreferenceHelper.getInstance(getContext()).getDiscoveryPreferences();

            // When the separate preference file stores 1 under its key and the discovery flag is
            // still false, the flag is written as true. For example, state 1 and flag false sets
            // the flag, so the loop below marks an item keyed GOOD_DOCTOR_KEY as checked. The
            // default state of -1 writes nothing.
            final String GOOD_DOCTOR_KEY="good-doctor";
            SharedPreferences pre = getContext().getSharedPreferences("good_doctor", Context.MODE_PRIVATE);
            int goodDoctorState = pre.getInt("good_doctor", -1);
            boolean goodDoctorChecked = preferences.getBoolean(GOOD_DOCTOR_KEY, false);
            if (goodDoctorState==1&&!goodDoctorChecked){
                // commit updates the in-memory values before it returns, so the getBoolean calls
                // in the loop already see the new flag.
                preferences.edit().putBoolean(GOOD_DOCTOR_KEY, true)
                        .commit();
            }
            
            for (int i = 0; i < itemCount; i++) {
                DiscoverMenuItem discoveryItem = items.get(i);
                // Null entries and entries with open 0 are skipped. Kept items stay in server
                // order.
                if(discoveryItem == null || discoveryItem.getOpen() == 0){
                    continue;
                }

                // An item's checked state comes from the discovery preferences under its key. A
                // key with no stored value means unchecked.
                discoveryItem.setChecked(preferences.getBoolean(discoveryItem.getKey(), false));
                result.add(discoveryItem);
            }
        }
        return result;
    }

}
