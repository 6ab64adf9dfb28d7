/*
 * Relays a department selection from the chooser's inner list to the fragment's mListener as
 * onDepartmentPicked. The department is passed unchanged, including null, and the selection is
 * dropped if mListener is unset.
 */
package com.talvetor.guahao.consult.home.expert;

import com.talvetor.guahao.consult.home.expert.ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity;

class DepartmentChooseForwarder implements DepartmentSelectListener {
    final ConsultExpertDepartmentChooseFragment fragment;

    DepartmentChooseForwarder(ConsultExpertDepartmentChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDepartmentSelected(DepartmentLevelTwoEntity department) {
        if (this.fragment.mListener != null) {
            this.fragment.mListener.onDepartmentPicked(department);
        }

    }
}
