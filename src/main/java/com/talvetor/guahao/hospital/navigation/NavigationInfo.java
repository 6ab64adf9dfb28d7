/*
 * Plain data holder for one navigation record's floor name, image URL and remark, filled through
 * setters; the floor name and image URL have getters.
 */
package com.talvetor.guahao.hospital.navigation;

public class NavigationInfo {
	private String floorName;
	private String imageUrl;
	private String remark;
	
	
	public String getFloorName() {
		return floorName;
	}
	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
