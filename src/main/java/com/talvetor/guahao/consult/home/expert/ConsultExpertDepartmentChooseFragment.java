/*
 * Runs a two-pane department picker. The left pane lists level-one departments and the right pane
 * lists the second-level departments of the chosen one. Both panes are found by id in the
 * activity's fragment manager once the view exists, and clicks from each pane come back through
 * listener objects that hold this fragment. updateData fills the left pane and preloads the right
 * pane with the first entry's sub-departments. The inflated layout is cached in a static field and
 * reused by later instances until the activity finishes or changes configuration.
 */
package com.talvetor.guahao.consult.home.expert;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.guahao.common.base.BaseFragment;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ConsultExpertDepartmentChooseFragment extends BaseFragment {
	int mDepartmentPosition = -1;
    ConsultExpertDepartmentDetailFragment mDetailFragment;
    DepartmentPickListener mListener;
    private ConsultExpertDepartmentGeneralFragment mGeneralFragment;
    private List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity> mStdDeptList = new ArrayList<>();
    /**
     * The field is static, so the view outlives this fragment instance and is shared by every
     * instance of the class until onDestroy clears it.
     */
    private static View mLayoutView = null;

    /**
     * Both panes must already be in the activity's layout. updateData uses the references set
     * here, so it must not be called before onViewCreated has run.
     */
    private void initView() {
        mGeneralFragment = (ConsultExpertDepartmentGeneralFragment) getActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.department_list_general);
        mDetailFragment = (ConsultExpertDepartmentDetailFragment) getActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.department_list_detail);
        mDetailFragment.setItemClickListener(new DepartmentChooseForwarder(this));
        mGeneralFragment.setSelectListener(new DepartmentLevelOneListener(this));
    }

    private void updateGeneralList() {
        mGeneralFragment.setDepartments(mStdDeptList);
        // An empty list empties the left pane but leaves the right pane holding whatever it showed
        // before.
        if (mStdDeptList.size() > 0) {
            updateDetailList(mStdDeptList.get(0).getSecondLevelDepts(), 0);
        }
    }

    final void updateDetailList(List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity> departments,int firstIndex) {
        mDetailFragment.setItems(departments, firstIndex);
    }


    public void addItemChangeListener(DepartmentPickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is handed out again.
        if (null != mLayoutView) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (null != parent) {
                parent.removeView(mLayoutView);
            }
        }

        // If inflation throws InflateException, the earlier cached view is returned unchanged, or
        // null if nothing was cached yet.
        try {
            mLayoutView = inflater.inflate(R.layout.consult_expert_department_choose_fragment_guahao, container, false);
        } catch (InflateException e) {
            /* view is already there, just return it as it is */
        }
        return mLayoutView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached view is kept only when the activity is neither finishing nor rotating, so it
        // can be reused by the next instance.
        if (getActivity() != null
                && (getActivity().isFinishing() || getActivity().isChangingConfigurations())) {
            mLayoutView = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void updateData(List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity> departments) {
        mStdDeptList = departments;
        // A null list is replaced by an empty one, so updateGeneralList can call size() without a
        // null check.
        if (mStdDeptList == null) {
            mStdDeptList = new ArrayList<>();
        }
        updateGeneralList();
    }
}
