/*
 * A callback reporting a single boolean hold state.
 */
package com.talvetor.guahao.common.view;

public interface HoldStateListener {
	
	public void isHold(boolean state);
	
}
