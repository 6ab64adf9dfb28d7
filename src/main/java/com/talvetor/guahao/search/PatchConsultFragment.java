/*
 * Lists consultations from the arguments in a NoScrollListView through ConsultListAdapter, with an
 * optional "more" link that opens RelativeConsultActivity for the same query and area. Tapping a
 * row opens ExpertConsultDetailActivity or BeforeConsultDetailActivity depending on the row's
 * consultType. createInstance packs the list, flags, query and areaId into the arguments, and
 * onCreateView unpacks them before onViewCreated builds the view. A non-first fragment gets a
 * medium top margin in its LinearLayout parent.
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
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultDetailActivity;
import com.talvetor.guahao.consult.before.expert.image.ExpertConsultDetailActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class PatchConsultFragment extends RoboSherlockFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    public static final String KEY_CONSULT = "KEY_CONSULT";
    public static final String KEY_SHOWMORE = "KEY_SHOWMORE";
    public static final String KEY_ISFIRST = "KEY_ISFIRST";
    public static final String KEY_QUERY = "KEY_QUERY";
    public static final String KEY_AREAID = "KEY_AREAID";
    private ArrayList<SearchResultEntity.Consult> consults;
    private boolean showMore;
    private boolean isFirst = false;
    private String query;
    /**
     * query and areaId are only kept so they can be passed on to RelativeConsultActivity.
     */
    private String areaId;

    @InjectView(R.id.patch_consult_list)
    private NoScrollListView doctorLv;
    @InjectView(R.id.patch_consult_more)
    private TextView moreTv;

    public static PatchConsultFragment createInstance(ArrayList<SearchResultEntity.Consult> consults,
            boolean showMore, boolean isFirst, String query, String areaId) {
        PatchConsultFragment f = new PatchConsultFragment();
        Bundle data = new Bundle();
        data.putSerializable(KEY_CONSULT, consults);
        // Stored with putSerializable as a boxed Boolean. getBoolean in onCreateView still reads
        // it, because the stored object is a Boolean.
        data.putSerializable(KEY_SHOWMORE, showMore);
        data.putBoolean(KEY_ISFIRST, isFirst);
        data.putString(KEY_QUERY, query);
        data.putString(KEY_AREAID, areaId);
        f.setArguments(data);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unchecked cast of the stored list. Rows and the click guard both depend on it.
        consults = (ArrayList<SearchResultEntity.Consult>) getArguments().getSerializable(KEY_CONSULT);
        showMore = getArguments().getBoolean(KEY_SHOWMORE);
        isFirst = getArguments().getBoolean(KEY_ISFIRST);
        query = getArguments().getString(KEY_QUERY);
        areaId = getArguments().getString(KEY_AREAID);
        return inflater.inflate(R.layout.patch_consult_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isFirst) {
            // The cast requires LinearLayout.LayoutParams on the root, and only its top margin
            // changes.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams() ;
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.padding_medium);
        }
        initView();
    }

    private void initView() {
        // The adapter gets the same list that onItemClick indexes, so row positions match list
        // positions.
        ConsultListAdapter adapter = new ConsultListAdapter(getActivity(), consults);
        doctorLv.setAdapter(adapter);
        doctorLv.setOnItemClickListener(this);
        // When showMore is false, no click listener is set, and the link is hidden with GONE so it
        // takes no space.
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
            case R.id.patch_consult_more:
                // Passes the stored query and areaId, so the full list continues the same search.
                startActivity(RelativeConsultActivity.createIntent(getActivity(), query, areaId));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int parentItem, long childItemId) {
        // A null list or a position past its end does nothing, which avoids an
        // IndexOutOfBoundsException.
        if (consults != null && consults.size() > parentItem) {
            String id = consults.get(parentItem).id;
            String doctorHeadUrl = consults.get(parentItem).doctorHeadUrl;
            String doctorName = consults.get(parentItem).doctorName;
            String doctorTitle = consults.get(parentItem).doctorTitle;
            // type 1 is an expert consultation
            if (consults.get(parentItem).consultType == 1) {
                // The expert screen needs the id, doctor name, doctorId and doctorUserId.
                startActivity(ExpertConsultDetailActivity.createIntent(getActivity(), id, doctorName, consults.get(parentItem).doctorId, consults.get(parentItem).doctorUserId));
            } else {
                // Every consultType other than 1 opens this screen with the consultation id alone.
                startActivity(BeforeConsultDetailActivity.createIntent(getActivity(), id));
            }
        }
    }
}
