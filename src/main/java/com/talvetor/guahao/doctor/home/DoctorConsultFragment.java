/*
 * Consultation-history tab of a doctor's home page: a paged list of ExpertProfile rows fetched by
 * DoctorConsultLoader and shown by ConsultHistoryAdapter, under a title header. The doctor comes
 * from the fragment arguments, and a fixed text shows when there are no rows.
 */
package com.talvetor.guahao.doctor.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.consult.after.followupvisit.ExpertProfile;

import java.util.List;

/**
 * 医生主页：医生的咨询记录
 */
public class DoctorConsultFragment extends PagedItemListFragment<ExpertProfile> {

    private static final String ARG_EXPERT = "expert";

    @Inject
    ServerStub mStub;

    DoctorHomePageEntity expert;
    /**
     * Fixed page size, package-private so the loader, which receives this fragment, can read it.
     */
    final int pageSize = 10;
    View titleLayout;

    public static DoctorConsultFragment newInstance(DoctorHomePageEntity expert) {
        DoctorConsultFragment fragment = new DoctorConsultFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EXPERT, expert);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expert = (DoctorHomePageEntity) getArguments().getSerializable(ARG_EXPERT);
    }

    @Override
    protected void configureList(Activity activity, ListView listView) {
        titleLayout = activity.getLayoutInflater().inflate(R.layout.gh_doctor_consult_history_title, null);
        // The header starts hidden and is kept in a field so its visibility can be changed later.
        titleLayout.setVisibility(View.GONE);
        // isSelectable false keeps taps on the title from counting as list item clicks. The header
        // is added before super.configureList sets up the rest of the list.
        listView.addHeaderView(titleLayout, null, false);
        super.configureList(activity, listView);
    }

    @Override
    public Loader<List<ExpertProfile>> onCreateLoader(int id, Bundle args) {
        return new DoctorConsultLoader(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<ExpertProfile> createAdapter(List<ExpertProfile> items) {
        return new ConsultHistoryAdapter(getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无咨询记录";
    }
}
