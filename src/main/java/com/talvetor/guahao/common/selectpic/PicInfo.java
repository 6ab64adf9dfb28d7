/*
 * Holder pairing an image path with a selected flag, exposed through getters and setters.
 */
package com.talvetor.guahao.common.selectpic;

public class PicInfo {
	private String path;
	private boolean selected;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
