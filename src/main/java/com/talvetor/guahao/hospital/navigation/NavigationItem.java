/*
 * Plain data holder for one navigation entry: title, subtitle and detail strings, each set and
 * read through its own setter and getter.
 */
package com.talvetor.guahao.hospital.navigation;

public class NavigationItem {
	private String title;
	private String subtitle;
	private String detail;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
