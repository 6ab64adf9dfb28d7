/*
 * Shows one block of hospital search results as a non-scrolling list, with an optional "more"
 * link. createInstance stores the hospitals, the show-more flag, the first-block flag, the query
 * and the area id as arguments, and onCreateView reads them back before inflating. onViewCreated
 * adds a top margin unless the block is first, then binds the list and decides whether the link is
 * visible. Tapping a row opens that hospital's home screen, and tapping the link opens the full
 * related-hospital search for the same query and area.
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
import com.talvetor.guahao.hospital.home.HospitalHomeActivity;
import com.talvetor.guahao.search.SearchResultEntity.Hospital;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class PatchHospitalFragment extends RoboSherlockFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.patch_hospital_list)
    private NoScrollListView hospitalLv;
    @InjectView(R.id.patch_hospital_more)
    private TextView moreTv;
    private ArrayList<Hospital> hospitals;
    /**
     * When true, the "more" link is shown and clickable; when false it is removed from layout
     * entirely (GONE, not just hidden).
     */
    private boolean showMore;
    private boolean isFirst = false;
    private String query;
    public static final String KEY_HOSPITAL = "KEY_HOSPITAL";
    public static final String KEY_SHOWMORE = "KEY_SHOWMORE";
    public static final String KEY_ISFIRST = "KEY_ISFIRST";
    public static final String KEY_QUERY = "KEY_QUERY";
    public static final String KEY_AREAID = "KEY_AREAID";
    /**
     * Not used for display; it is carried only to the related-hospital screen opened from the
     * "more" link.
     */
    private String areaId;

    public static PatchHospitalFragment createInstance(ArrayList<Hospital> hospitals, boolean showMore,
                                                       boolean isFirst, String query, String areaId) {
        PatchHospitalFragment fragment = new PatchHospitalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_HOSPITAL, hospitals);
        // The flag is autoboxed to a Boolean and stored in the same map entry that getBoolean
        // reads back in onCreateView, so storing it with putSerializable still round-trips the
        // value.
        bundle.putSerializable(KEY_SHOWMORE, showMore);
        bundle.putBoolean(KEY_ISFIRST, isFirst);
        bundle.putString(KEY_QUERY, query);
        bundle.putString(KEY_AREAID, areaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked; the stored object is the ArrayList handed to createInstance,
        // which putSerializable accepts because ArrayList is Serializable.
        hospitals = (ArrayList<Hospital>) getArguments().getSerializable(KEY_HOSPITAL);
        showMore = getArguments().getBoolean(KEY_SHOWMORE);
        isFirst = getArguments().getBoolean(KEY_ISFIRST);
        query = getArguments().getString(KEY_QUERY);
        areaId = getArguments().getString(KEY_AREAID);
        return inflater.inflate(R.layout.patch_hospital_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every block except the first gets spacing above it
        if (!isFirst) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view
                    .getLayoutParams();
            param.topMargin = getResources().getDimensionPixelSize(R.dimen.padding_medium);
        }
        initView();
    }

    private void initView() {
        // The adapter and onItemClick share the same list, so a row position indexes straight into
        // hospitals.
        HospitalListAdapter adapter = new HospitalListAdapter(getActivity(), hospitals);
        hospitalLv.setAdapter(adapter);
        hospitalLv.setOnItemClickListener(this);
        if (showMore) {
            moreTv.setVisibility(View.VISIBLE);
            // The listener is attached only when the link is visible, so a GONE link never
            // receives clicks.
            moreTv.setOnClickListener(this);
        } else {
            moreTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.patch_hospital_more:
                startActivity(RelativeHospitalActivity.createIntent(getActivity(), query, areaId));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The guard skips taps that do not map to an element, including a null list. For example,
        // with 3 hospitals, position 3 is ignored and position 2 opens the third hospital.
        if (hospitals != null && hospitals.size() > i) {
            HospitalHomeActivity.launch(getActivity(), hospitals.get(i).hospitalId);
        }
    }
}
