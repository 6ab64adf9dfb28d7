/*
 * A callback receiving a vertical scroll change as a Y delta.
 */
package com.talvetor.guahao.common.view;

public interface ScrollYListener {
	
	public void scrollY(int deltaY);
	
}
