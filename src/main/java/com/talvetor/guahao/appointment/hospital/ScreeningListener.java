/*
 * Callback for the screening popup that receives either the chosen wait-time and level values with
 * their label texts, or a cancel.
 */
package com.talvetor.guahao.appointment.hospital;

public interface ScreeningListener {

	void onConfirm(int waitTimeValue, String waitTimeText,
			int levelValue, String levelText);
	void onCancel();
}
