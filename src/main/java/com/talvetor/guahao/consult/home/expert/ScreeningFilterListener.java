/*
 * Receives the confirmed screening choices, meaning consult type, title ids and names, and
 * hospital level, each with its display name, or a cancel.
 */
package com.talvetor.guahao.consult.home.expert;

import java.util.ArrayList;

public interface ScreeningFilterListener {

	void onConfirm(int consultType, String consultTypeName,
				   ArrayList<Integer> doctorTypes,ArrayList<String> doctorTypesNames,
				   int hospitalLevel, String hospitalLevelName);

	void onCancel();

}
