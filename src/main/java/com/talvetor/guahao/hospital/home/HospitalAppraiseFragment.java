/*
 * Shows a paged list of AppraiseEntity reviews for one hospital, with a header that sums up the
 * review count and two percentage scores. createInstance stores the hospital in the arguments, and
 * onCreateView reads it back. onCreateLoader hands this fragment and the current items to an
 * AppraiseLoader, and createAdapter inflates the header before building the adapter. When loading
 * finishes, the header text and bar charts are refreshed from the recordCount, effect and attitde
 * fields.
 */
package com.talvetor.guahao.hospital.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.HorizontalChartView;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class HospitalAppraiseFragment extends PagedItemListFragment<AppraiseEntity> {

    @Inject
    ServerStub mStub;

    private static String Key_Id = "com.talvetor.guahao.hospital.HospitalAppraiseFragment.Key_Id";

    HospitalEntity hosp;
    int pageNo = 1;
    private final int pageSize = 10;
    int pageCount = 0;
    int recordCount = 0;
    /**
     * effect and attitde are percentages on a 0 to 100 scale; onLoadFinished divides them by 100
     * for the chart scale.
     */
    int effect = 0;
    int attitde = 0;

    private TextView numTv;
    private TextView effectTv;
    private TextView attitudeTv;
    private HorizontalChartView effectHct;
    private HorizontalChartView attitudeHct;
    private Resources res;

    /**
     * 获取可用的Fragment
     */
    public static Fragment createInstance(HospitalEntity hosp) {
        Fragment fragment = new HospitalAppraiseFragment();
        Bundle args = new Bundle();
        args.putSerializable(Key_Id, hosp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on createInstance having set the arguments; getArguments returns null otherwise.
        hosp = (HospitalEntity) getArguments().getSerializable(Key_Id);
        res = getActivity().getResources();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Loader<List<AppraiseEntity>> onCreateLoader(int id, Bundle args) {
        return new AppraiseLoader(this, getActivity(), items);
    }

    @Override
    public void onLoadFinished(Loader<List<AppraiseEntity>> loader, List<AppraiseEntity> data) {
        super.onLoadFinished(loader, data);
        // The header views are assigned only in initHeadView, so this relies on createAdapter
        // having run first. For effect 85 the text gets 85% and the chart scale 0.85.
        numTv.setText(recordCount + "");
        effectTv.setText(res.getString(R.string.hospital_appraise_wait, effect + "%"));
        attitudeTv.setText(res.getString(R.string.hospital_appraise_attitude, attitde + "%"));
        effectHct.setScale(effect / 100f);
        attitudeHct.setScale(attitde / 100f);
    }

    @Override
    protected String getNoDataIndication() {
        return "该医院暂无评价";
    }

    @Override
    protected BaseListAdapter<AppraiseEntity> createAdapter(List<AppraiseEntity> entities) {
        // Each call inflates a new header view and adds it to the list, as well as creating the
        // adapter.
        initHeadView();
        AppraiseAdapter adapter = new AppraiseAdapter(getActivity(), entities);
        return adapter;
    }

    private void initHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.hospital_appraise_headview, null);
        numTv = (TextView) headView.findViewById(R.id.hospital_appraise_num);
        effectTv = (TextView) headView.findViewById(R.id.hospital_appraise_effect);
        attitudeTv = (TextView) headView.findViewById(R.id.hospital_appraise_attitude);
        effectHct = (HorizontalChartView) headView.findViewById(R.id.hospital_appraise_chart_effect);
        attitudeHct = (HorizontalChartView) headView.findViewById(R.id.hospital_appraise_chart_attitude);
        getListView().addHeaderView(headView);
        // Divider height 0 removes the lines between list rows.
        getListView().setDividerHeight(0);
    }
}
