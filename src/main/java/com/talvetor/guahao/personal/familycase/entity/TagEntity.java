/*
 * Models one question group of a case form: its id, name, input type, hint, free text and a list
 * of child items of type E. parseTag fills the scalar fields from JSON, and the item list is
 * supplied separately through setItems.
 */
package com.talvetor.guahao.personal.familycase.entity;

import java.util.ArrayList;

import org.json.JSONObject;

public class TagEntity <E>{
	private String tagId;
	private String tagName;
	private String inputType;
	private String textShowDesc;
	private String textContent;
	private ArrayList<E> items;
	
	public String getTagId() {
		return tagId;
	}
	public String getTagName() {
		return tagName;
	}
	public String getInputType() {
		return inputType;
	}
	public String getTextShowDesc() {
		return textShowDesc;
	}
	public String getTextContent() {
		return textContent;
	}
	
	public void setTextContent(String content){
		this.textContent = content;
	}
	
	public ArrayList<E> getItems() {
		return items;
	}
	
	public void setItems(ArrayList<E> items) {
		this.items = items;
	}

	public void parseTag(JSONObject group){

		tagId = String.valueOf(group.optLong("tagId"));
		tagName = group.optString("tagName");
		// Reads the key "inputeType" exactly as written here; the view compares the result with
		// "1" and "2".
		inputType = group.optString("inputeType");
		textShowDesc = group.optString("textShowDesc");
		textContent = group.optString("textContent");
		
		
	}


}
