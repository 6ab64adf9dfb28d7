/*
 * Callback for the department popup: either a second-level department was chosen or the popup was
 * cancelled.
 */
package com.talvetor.guahao.consult.home.expert;

public interface DepartmentFilterListener {
	
	void onDepartmentSelected(ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity department);
	
	void onCancel();

}
