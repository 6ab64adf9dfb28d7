/*
 * Shows a paged list of consultations related to a search query. PagedItemListFragment drives
 * loading through onCreateLoader, builds rows with createAdapter, and shows getNoDataIndication
 * when nothing comes back. Query and area id arrive as arguments from createInstance. Tapping a
 * row opens either the general or the expert consultation detail, chosen by the consultation's
 * type. The bottom bar opens the related-doctor screen for the same query and area.
 */
package com.talvetor.guahao.search;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultDetailActivity;
import com.talvetor.guahao.consult.before.expert.image.ExpertConsultDetailActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class RelativeConsultFragment extends PagedItemListFragment<RelativeConsultEntity>
        implements View.OnClickListener {

    @Inject
    ServerStub mStub;
    private View oprateView;
    String query;
    private String areaId;
    public static final String KEY_QUERY = "KEY_QUERY";
    public static final String KEY_AREAID = "KEY_AREAID";

    public static RelativeConsultFragment createInstance(String query, String areaId) {
        RelativeConsultFragment fragment = new RelativeConsultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_QUERY, query);
        bundle.putString(KEY_AREAID, areaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored here so the bottom-bar click can forward the same query and area to the
        // related-doctor screen.
        query = getArguments().getString(KEY_QUERY);
        areaId = getArguments().getString(KEY_AREAID);
        View v = inflater.inflate(R.layout.relative_consult_fragment, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        oprateView = view.findViewById(R.id.relative_consult_bottom_oprate);
        // The bottom bar is looked up after super.onViewCreated, so the base class finishes its
        // own view setup before this listener is attached.
        oprateView.setOnClickListener(this);
    }

    @Override
    public Loader<List<RelativeConsultEntity>> onCreateLoader(int id, Bundle args) {
        // The loader receives this fragment and the inherited items list, the same list that
        // onListItemClick indexes.
        return new RelativeConsultLoader(this, getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无相关咨询";
    }

    @Override
    protected BaseListAdapter<RelativeConsultEntity> createAdapter(
            List<RelativeConsultEntity> data) {
        return new RelativeConsultAdapter(getActivity(), data);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The guard ignores positions with no matching element, such as taps on an empty or
        // still-loading list.
        if (items != null && items.size() > position) {
            String consultId = items.get(position).getConsultId();
            String doctorName = items.get(position).getDoctorName();
            String doctorId = items.get(position).getDoctorId();
            String mdoctorUserId = items.get(position).getDoctorUserId();
            // Type 0 is a general consultation, anything else an expert one
            if (items.get(position).getConsultType() == 0){
                startActivity(BeforeConsultDetailActivity.createIntent(getActivity(), consultId));
            }else {
                // The expert detail screen needs the doctor's name, id and user id in addition to
                // consultId, whereas the general detail needs only consultId.
                startActivity(
                        ExpertConsultDetailActivity.createIntent(getActivity(), consultId, doctorName, doctorId, mdoctorUserId));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_consult_bottom_oprate:
                // The same query and area id received by this fragment are passed on unchanged.
                startActivity(RelativeDoctorActivity.createIntent(getActivity(), query, areaId));
                break;
            default:
                break;
        }
    }
}
