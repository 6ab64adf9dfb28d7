/*
 * A callback with one boolean; AudioRecordListener passes true when an audio file exists.
 */
package com.talvetor.guahao.common.view;

public interface CheckedListener {
	
	public void onCheckedChanged(boolean available);
}
