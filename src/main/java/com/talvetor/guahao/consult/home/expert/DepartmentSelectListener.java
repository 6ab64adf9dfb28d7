/*
 * Callback carrying the second-level department selected in the department chooser's detail list.
 */
package com.talvetor.guahao.consult.home.expert;

import com.talvetor.guahao.consult.home.expert.ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity;

public interface DepartmentSelectListener {
    void onDepartmentSelected(DepartmentLevelTwoEntity department);
}
