/*
 * Bridges department picks from the chooser fragment to the popup's DepartmentFilterListener,
 * reading the popup's listener at each pick so a later listener still takes effect.
 */
package com.talvetor.guahao.consult.home.expert;

class DepartmentItemChangeAdapter implements DepartmentPickListener {

	final DepartmentFilterPopup popup;

	DepartmentItemChangeAdapter(DepartmentFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDepartmentPicked(
			ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity level2) {
		if (popup.listener != null) {
			popup.listener.onDepartmentSelected(level2);
		}
	}

}
