/*
 * Handles a tap in the first-level department list. A new, in-range position is recorded on the
 * fragment, the detail list's selection is cleared, and the detail list is reloaded with that
 * department's second-level departments.
 */
package com.talvetor.guahao.consult.home.expert;

import com.talvetor.guahao.consult.home.expert.ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity;

import java.util.List;

class DepartmentLevelOneListener implements ListItemSelectListener<DepartmentLevelOneEntity> {
    final ConsultExpertDepartmentChooseFragment fragment;

    DepartmentLevelOneListener(ConsultExpertDepartmentChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(List<DepartmentLevelOneEntity> departments, int position) {
        // With 5 items and position 2 current, tapping 2 or receiving position 5 does nothing.
        if (position != this.fragment.mDepartmentPosition && position >= 0 && position < departments.size()) {
            this.fragment.mDepartmentPosition = position;

            fragment.mDetailFragment.clearSelection();
            fragment.updateDetailList(departments.get(position).getSecondLevelDepts(),position);
        }

    }
}
