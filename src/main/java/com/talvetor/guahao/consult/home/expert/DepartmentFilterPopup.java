/*
 * Wraps the department chooser layout in a LinearLayout and links it to a
 * ConsultExpertDepartmentChooseFragment found in the activity's fragment manager. Picks made in
 * that fragment reach the DepartmentFilterListener through a DepartmentItemChangeAdapter, and taps
 * on the cancel view reach it through DepartmentCancelClickListener. setListener depends on
 * initView having already looked up the fragment, because it registers the adapter on that
 * fragment.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class DepartmentFilterPopup extends LinearLayout {

    private BaseActivity activity;

    DepartmentFilterListener listener;

    private ConsultExpertDepartmentChooseFragment departmentFragment;

    private boolean loaded = false;

    public DepartmentFilterPopup(BaseActivity activity, ServerStub server) {
        super(activity);
        this.activity = activity;
        initView();
    }

    public void setListener(DepartmentFilterListener listener) {
        this.listener = listener;
        departmentFragment
                .addItemChangeListener(new DepartmentItemChangeAdapter(this));
    }

    public void setDepartments(
            List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity> data) {
        // Only the first department list is passed to the fragment; later calls are ignored.
        if (!loaded) {
            loaded = true;
            departmentFragment.updateData(data);
        }
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(
                R.layout.consult_expert_list_popup_department_view_guahao, null);
        v.findViewById(R.id.consult_expert_list_popup_department_cancel)
                .setOnClickListener(new DepartmentCancelClickListener(this));
        addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Looked up by id through the activity's fragment manager rather than from the inflated
        // view.
        departmentFragment = (ConsultExpertDepartmentChooseFragment) activity
                .getSupportFragmentManager().findFragmentById(
                        R.id.consult_expert_list_popup_department_list);
    }
}
