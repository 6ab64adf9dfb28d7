/*
 * Serializable body-part entry with a key, name, index, selection flag and its own list of
 * symptoms.
 */
package com.talvetor.guahao.intelligent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 部位
 * 
 */
public class OrganEntity implements Serializable {
	/**
	 * Serial versioniUID
	 */
	private static final long serialVersionUID = -3827905909820787412L;

	/**
	 * SelfDiagnosListFragment.expandList parses this as an int group position, so it must be
	 * numeric.
	 */
	private String key;

	private String name;

	private int index;

	private boolean selected;// 默认未被选中

	private List<SymptomEntity> symptoms = new ArrayList<SymptomEntity>();

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Returns the live list, so callers fill it in place.
	 */
	public List<SymptomEntity> getSymptoms() {
		return symptoms;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
