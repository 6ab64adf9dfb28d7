/*
 * Serializable disease entry that DiagnoseResultActivity passes to DiseaseListFragment.
 */
package com.talvetor.guahao.intelligent;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 疾病
 * 
 */
public class DiseaseEntity implements Serializable {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -351450657715936663L;
	public String id;
	public String name;
	public String detail;
	/**
	 * id and name are required and throw JSONException when missing; detail is never read here and
	 * stays null.
	 */
	public static DiseaseEntity fromJson(JSONObject jsonObject) throws JSONException{
		DiseaseEntity diseaseEntity = new DiseaseEntity();
		diseaseEntity.id = jsonObject.getString("id");
		diseaseEntity.name = jsonObject.getString("name");
		return diseaseEntity;
	}
}
