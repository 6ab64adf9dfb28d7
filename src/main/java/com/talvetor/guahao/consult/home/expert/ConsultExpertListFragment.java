/*
 * Shows a paged list of doctors for the consult-expert screen and reloads it whenever new search
 * conditions are pushed in. updateSearchCondition stores the area, department, sort, consult type,
 * title list and hospital level in package fields, then calls refresh. refresh drops loader 0, so
 * onCreateLoader builds a fresh ExpertListTask from this fragment, the activity and the current
 * items. When a load ends, the progress bar hides and the registered FilterResultListener receives
 * mFilterEntity. Tapping a row opens that doctor's home page.
 */
package com.talvetor.guahao.consult.home.expert;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ConsultExpertListFragment extends PagedItemListFragment<DoctorBriefEntity> {

    @Inject
    ServerStub mStub;
    private static final String EXTRA_IS_FREE = "ConsultExpertListFragment.isFree";
    /**
     * Forwarded unchanged to mListener after every load; this class only reads it.
     */
    ConsultExpertDynamicFilterEntity mFilterEntity;
    private FilterResultListener mListener;

    /**
     * The free flag is stored in the arguments, and onViewCreated reads it back.
     */
    public static ConsultExpertListFragment newInstance(boolean isFree) {
        ConsultExpertListFragment fragment = new ConsultExpertListFragment();
        Bundle b = new Bundle();
        b.putBoolean(EXTRA_IS_FREE, isFree);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * These search conditions are replaced as a group by updateSearchCondition; the sort starts at
     * "default" and the numeric filters start at -1.
     */
    boolean isFree = false;
    String mAreaId = null;
    String mSortId = "default";
    String mDepartmentId = null;
    int mConsultTypes = -1;
    int mHospitalLevel = -1;
    ArrayList<Integer> mDoctorTitle = new ArrayList<>();


    public void updateSearchCondition(String areaId, String departmentId,
                                      String sortId, int consultType, ArrayList<Integer> doctorTitle, int hospitalLevel) {
        this.mAreaId = areaId;
        this.mDepartmentId = departmentId;
        this.mSortId = sortId;
        this.mConsultTypes = consultType;
        // The caller's list is kept by reference, not copied.
        this.mDoctorTitle = doctorTitle;
        this.mHospitalLevel = hospitalLevel;
        // Reloads at once so the list reflects the new conditions.
        refresh();
    }

    public void addConsultExpertDynamicFilterListener(FilterResultListener callback){
        mListener = callback ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // isFree is set before the base class runs, so it is already in place if createAdapter is
        // called from there.
        isFree = getArguments().getBoolean(EXTRA_IS_FREE, false);
        super.onViewCreated(view, savedInstanceState);
        getListView().setDividerHeight(0);
        setEmptyView(getEmptyView());
    }


    private View getEmptyView(){
        // Inflated with a null parent, so layout parameters on the XML root are not applied.
        return LayoutInflater.from(getActivity()).inflate(
                R.layout.consult_expert_list_emptyview, null);
    }

    @Override
    public void refresh() {
        // Shows the spinner before reloading; onLoadFinished hides it again.
        progressBar.setVisibility(View.VISIBLE);
        // Destroying loader 0 means the next load creates a new loader through onCreateLoader
        // instead of reusing the old one.
        getLoaderManager().destroyLoader(0);
        super.refresh();
    }


    @Override
    public void onLoadFinished(Loader<List<DoctorBriefEntity>> loader, List<DoctorBriefEntity> data) {
        progressBar.setVisibility(View.GONE);
        super.onLoadFinished(loader, data);
        // Notifies the listener only after the base class has taken the data, passing
        // mFilterEntity as it stands.
        if(mListener != null)
            mListener.onFilterSelected(mFilterEntity);
    }

    @Override
    public Loader<List<DoctorBriefEntity>> onCreateLoader(int id, Bundle args) {
        return new ExpertListTask(this,getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        // Returns an empty indication; the screen uses the custom empty view set in onViewCreated.
        return "";
    }

    @Override
    protected BaseListAdapter<DoctorBriefEntity> createAdapter(List<DoctorBriefEntity> data) {
        // Passes the free flag read in onViewCreated to the adapter.
        return new DoctorListAdapter(getActivity(), data, isFree);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Ignores positions outside the loaded items.
        if (position >= 0 && position < items.size()) {
            startActivity(DoctorHomeActivity.createIntent(getActivity(),
                    items.get(position).getDoctorId()));
        }
    }

}
