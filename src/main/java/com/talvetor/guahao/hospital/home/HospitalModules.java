/*
 * One tile in the hospital home grid: a title and description from resource arrays, the action
 * string that HospitalHomeFragment.dealAction dispatches on, and whether that action is enabled
 * for this hospital. It implements Serializable because the fragment saves the entity that holds
 * these modules with putSerializable.
 */
package com.talvetor.guahao.hospital.home;

import java.io.Serializable;

public class HospitalModules implements Serializable {
	private static final long serialVersionUID = -6030070798077698301L;
	private String action;
	/**
	 * A disabled module shows a toast instead of running its action.
	 */
	private boolean enabled;
	private String title;
	private String description;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
