/*
 * Notified by ScheduleDialog just before it shows and just before it dismisses.
 */
package com.talvetor.guahao.common.view;

public interface LoadConsultTask {

	public void onShow();
	public void onDismiss();
	
}
