/*
 * Receives a picked item plus the caller's request code and data, returned unchanged.
 */
package com.talvetor.guahao.common.view;

import java.io.Serializable;

public interface ContactSelectedListener {
	
	public void onSelected(String item, int requestCode, Serializable data);

}
