/*
 * Second-level list of the disease library. setAnsyTask starts a SecondSortTask for a category
 * name and tab id. Tapping a row opens WebShareAcvtiity with that row's desc value. The list field
 * holds the DiseaseItem rows, and getNameList turns them into display names in the same order.
 * Because a tapped position indexes straight into list, the ListView rows must match list one to
 * one.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseItem;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class SecondSortFragment extends BaseFragment implements android.widget.AdapterView.OnItemClickListener {

    @InjectView(R.id.lv_container)
    public ListView containerLv;
    public ArrayAdapter<String> adapter; // 显示列表项
    public static final String TAG = "SecondSortFragment";
    public static final String TABID = "com.talvetor.guahao.diseaselib.tabid";
    @Inject
    ServerStub mStub;
    public ArrayList<DiseaseItem> list = new ArrayList<DiseaseItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diseaselib_secondsort, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The click listener is set after super.onViewCreated, once the view exists.
        containerLv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiseaseItem diseaseItem = list.get(position);
        // The web page intent gets the item's desc as its target, along with the fixed arguments
        // true and 0.
        startActivity(WebShareAcvtiity.createIntent(getActivity(), diseaseItem.getDesc(), true, 0));
    }

    public void clearData() {
        // Removes only the ListView's child views. The list field and the adapter are left
        // untouched.
        containerLv.removeAllViewsInLayout();
    }

    public ArrayList<DiseaseItem> getList() {
        return list;
    }

    public void setAnsyTask(String largeSort, int tabId) {
        // Each call starts a new task. Earlier tasks from this method are not cancelled.
        SecondSortTask task = new SecondSortTask(this, getActivity(), largeSort, tabId);
        task.execute();
    }

    /**
     * Keeps the input order. An empty input gives an empty list.
     */
    final List<String> getNameList(ArrayList<DiseaseItem> list) {
        List<String> result = new ArrayList<String>();
        for (DiseaseItem item : list) {
            result.add(item.getName());
        }
        return result;
    }
}
