/*
 * Shows the second-level departments of the selected level-one department. It highlights the
 * tapped row and reports the tapped entity to the single listener given through
 * setItemClickListener. setItems replaces both the list kept here and the adapter's data.
 */
package com.talvetor.guahao.consult.home.expert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ConsultExpertDepartmentDetailFragment extends RoboSherlockListFragment {

    @Inject
    protected ServerStub mStub;
    protected List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity> deptItems;
    protected DepartmentDetailAdapter adapter;
    private DepartmentSelectListener itemClickListener;
    private int selectedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gh_detail_dept_list, container);
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, so setItems and clearSelection may only be called after
        // onCreate.
        deptItems = new ArrayList<>();
        adapter = new DepartmentDetailAdapter(getActivity(), deptItems);
        setListAdapter(adapter);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps outside the current list are dropped. For example, with 3 items a position of 3
        // returns before the listener is called.
        if (null == deptItems || position < 0 || position >= deptItems.size())
            return;
        adapter.setSelectedPosition(position);
        if (null != itemClickListener) {
            itemClickListener.onDepartmentSelected(
                    deptItems.get(position));
        }
    }

    public void setItems(List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity> deptItems,int firstIndex) {
        // The bounds check in onListItemClick uses this field, so it must hold the same list that
        // the adapter displays.
        this.deptItems = deptItems;
        adapter.setItems(deptItems);
        selectedPosition = firstIndex;
    }

    /**
     * -1 removes the highlight, and no listener is notified.
     */
    public void clearSelection() {
        adapter.setSelectedPosition(-1);
    }

    public void setItemClickListener(DepartmentSelectListener listener) {
        itemClickListener = listener;
    }

}
