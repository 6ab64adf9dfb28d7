/*
 * A callback with no arguments, invoked through onTop.
 */
package com.talvetor.guahao.common.view;

public interface TopListener {
	
	public void onTop();
	
}
