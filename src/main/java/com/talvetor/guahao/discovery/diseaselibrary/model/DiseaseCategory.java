/*
 * Plain data holder for one disease category returned by the server stub, with a name, a code and
 * a description, each read and written through its own getter and setter.
 */
package com.talvetor.guahao.discovery.diseaselibrary.model;

public class DiseaseCategory {
	private String categoryName;
	private String categoryCode;
	private String categoryDesc;
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public String getCategoryCode() {
		return categoryCode;
	}
	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}
	public String getCategoryDesc() {
		return categoryDesc;
	}
	public void setCategoryDesc(String categoryDesc) {
		this.categoryDesc = categoryDesc;
	}
	
}
