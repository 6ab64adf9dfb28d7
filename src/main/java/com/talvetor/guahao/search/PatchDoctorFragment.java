/*
 * Lists expert doctors from the arguments in a NoScrollListView through ExpertListAdapter, with an
 * optional "more" link that opens RelativeDoctorActivity for the same query and area. Tapping a
 * row opens DoctorHomeActivity for that expert's doctorId. createInstance packs the list, flags,
 * query and areaId into the arguments, and onCreateView unpacks them before onViewCreated builds
 * the view. A non-first fragment gets a medium top margin in its LinearLayout parent.
 */
package com.talvetor.guahao.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.common.view.NoScrollListView;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class PatchDoctorFragment extends RoboSherlockFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public static final String KEY_EXPERT = "KEY_EXPERT";
    public static final String KEY_SHOWMORE = "KEY_SHOWMORE";
    public static final String KEY_ISFIRST = "KEY_ISFIRST";
    public static final String KEY_QUERY = "KEY_QUERY";
    public static final String KEY_AREAID = "KEY_AREAID";
    private ArrayList<SearchResultEntity.Expert> experts;
    private boolean showMore;
    private boolean isFirst = false;
    private String query;
    /**
     * query and areaId are only kept so they can be passed on to RelativeDoctorActivity.
     */
    private String areaId;

    @InjectView(R.id.patch_doctor_list)
    private NoScrollListView doctorLv;
    @InjectView(R.id.patch_doctor_more)
    private TextView moreTv;

    public static PatchDoctorFragment createInstance(ArrayList<SearchResultEntity.Expert> experts,
            boolean showMore, boolean isFirst, String query, String areaId) {
        PatchDoctorFragment f = new PatchDoctorFragment();
        Bundle data = new Bundle();
        data.putSerializable(KEY_EXPERT, experts);
        // Stored as a boxed Boolean through putSerializable. getBoolean still reads it, since the
        // stored object is a Boolean.
        data.putSerializable(KEY_SHOWMORE, showMore);
        data.putBoolean(KEY_ISFIRST, isFirst);
        data.putString(KEY_QUERY, query);
        // Stored through putSerializable. getString in onCreateView still returns it, because the
        // stored object is a String.
        data.putSerializable(KEY_AREAID, areaId);
        f.setArguments(data);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unchecked cast. The adapter and onItemClick both use this same list.
        experts = (ArrayList<SearchResultEntity.Expert>) getArguments().getSerializable(KEY_EXPERT);
        showMore = getArguments().getBoolean(KEY_SHOWMORE);
        isFirst = getArguments().getBoolean(KEY_ISFIRST);
        query = getArguments().getString(KEY_QUERY);
        areaId = getArguments().getString(KEY_AREAID);
        return inflater.inflate(R.layout.patch_doctor_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isFirst) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams() ;
            // The cast requires LinearLayout.LayoutParams on the root, and only its top margin
            // changes.
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.padding_medium);
        }
        initView();
    }

    private void initView() {
        // The adapter and the click handler share one list, so a row's position is its index in
        // experts.
        ExpertListAdapter adapter = new ExpertListAdapter(getActivity(), experts);
        doctorLv.setAdapter(adapter);
        doctorLv.setOnItemClickListener(this);
        // Without showMore the link is hidden with GONE and gets no listener, so it can't be
        // tapped.
        if (showMore) {
            moreTv.setVisibility(View.VISIBLE);
            moreTv.setOnClickListener(this);
        } else {
            moreTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.patch_doctor_more:
                // Passes the stored query and areaId, so the full list continues the same search.
                startActivity(RelativeDoctorActivity.createIntent(getActivity(), query, areaId));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int parentItem, long childItemId) {
        // A null list or an out-of-range position does nothing, which avoids an
        // IndexOutOfBoundsException.
        if (experts != null && experts.size() > parentItem) {
            // Only the expert's doctorId is passed to the doctor home screen.
            startActivity(DoctorHomeActivity.createIntent(getActivity(), experts.get(parentItem).doctorId));
        }
    }
}
