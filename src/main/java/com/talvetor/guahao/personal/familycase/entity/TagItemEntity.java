/*
 * One selectable option of a tag. isSelect is used as a 0/1 flag that the click listeners set and
 * the JSON builder filters on.
 */
package com.talvetor.guahao.personal.familycase.entity;

import org.json.JSONObject;

public class TagItemEntity {
	private String itemId;
	private String itemName;
	private int isSelect;
	
	public String getItemId() {
		return itemId;
	}
	public String getItemName() {
		return itemName;
	}
	public int getIsSelect() {
		return isSelect;
	}
	
	public void setSelect(int isSelect) {
		this.isSelect = isSelect;
	}
	
	public void parseItem(JSONObject item) {
		itemId = String.valueOf(item.optLong("itemId"));
		itemName = item.optString("itemName");
		isSelect = item.optInt("isSelect");
	}
}
