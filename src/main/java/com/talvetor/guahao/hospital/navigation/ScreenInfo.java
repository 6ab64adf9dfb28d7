/*
 * Serializable holder for screen width, height, top offset and action bar height in pixels, so the
 * values can travel in a Bundle through putSerializable; every field starts at 0.
 */
package com.talvetor.guahao.hospital.navigation;

import java.io.Serializable;

public class ScreenInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private int width = 0;
	private int height = 0;
	private int topOffset = 0;
	private int actionBarHeight = 0;
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getTopOffset() {
		return topOffset;
	}
	public void setTopOffset(int topOffset) {
		this.topOffset = topOffset;
	}
	public int getActionBarHeight() {
		return actionBarHeight;
	}
	public void setActionBarHeight(int actionBarHeight) {
		this.actionBarHeight = actionBarHeight;
	}

}
