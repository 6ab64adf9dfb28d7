/*
 * Applies a second-level department picked in the popup to the expert list activity. Its id goes
 * into the activity's regionName field, the department button is restyled with its name, and the
 * search reruns. A null department changes nothing, and cancel only hides the popup.
 */
package com.talvetor.guahao.consult.home.expert;

import com.talvetor.guahao.consult.home.expert.ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity;

class DepartmentChangeListener implements DepartmentFilterListener {
    final ConsultExpertListActivity activity;

    DepartmentChangeListener(ConsultExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDepartmentSelected(DepartmentLevelTwoEntity department) {
        if (department != null) {
            this.activity.regionName = department.getDeptId();
            this.activity.styleFilterButton(this.activity.bottomDepartmentText, department.getDeptName());
            this.activity.refreshSearch();
        }

    }

    @Override
    public void onCancel() {
        this.activity.hidePopup();
    }
}
