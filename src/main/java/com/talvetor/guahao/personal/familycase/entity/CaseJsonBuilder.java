/*
 * Serializes tag groups to a JSON array. Each group becomes an object holding its tagId, its free
 * text and an items array with the ids of selected items only.
 */
package com.talvetor.guahao.personal.familycase.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseJsonBuilder {

	@SuppressWarnings("unchecked")
	public static JSONArray toJsonArray(
			ArrayList<TagEntity<TagItemEntity>> list) throws JSONException {
		JSONArray jArray = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			TagEntity<TagItemEntity> jTag = list.get(i);
			JSONObject jTag_obj = new JSONObject();
			jTag_obj.put("tagId", jTag.getTagId());
			jTag_obj.put("textContent", jTag.getTextContent());
			JSONArray jItems = new JSONArray();
			ArrayList<TagItemEntity> tagItems = jTag.getItems();
			// Each tag's getItems must be non-null. Only items with isSelect 1 pass, so flags
			// 1,0,1 yield two entries, and a tag with nothing selected still gets an empty items
			// array.
			for (int j = 0; j < tagItems.size(); j++) {
				if (1 == tagItems.get(j).getIsSelect()) {
					JSONObject jItem = new JSONObject();
					jItem.put("itemId", tagItems.get(j).getItemId());
					jItems.put(jItem);
				}
			}
			jTag_obj.put("items", jItems);
			jArray.put(jTag_obj);

		}
		return jArray;
	}
}
