/*
 * Callback interface with a single notification that the screening conditions were reset.
 */
package com.talvetor.guahao.appointment.hospital;

public interface ScreeningResetCallback {
	void onConditionsReset();
}
