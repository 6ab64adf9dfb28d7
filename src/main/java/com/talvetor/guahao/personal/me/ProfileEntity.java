/*
 * Serializable counts for the profile page, filled by parse and read through getters.
 */
package com.talvetor.guahao.personal.me;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * “我的”页面的统计数：家庭成员数、关注的医生数和其他关注数。
 */
public class ProfileEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private int familyCount;
	private int attentionDoctorCount;
	private int attentionOtherCount;

	/**
	 * Each missing key gives 0. A null json throws, because it is not checked.
	 */
	public void parse(JSONObject json) {
		familyCount = json.optInt("familyCount", 0);
		attentionDoctorCount = json.optInt("attentionDoctorCount", 0);
		attentionOtherCount = json.optInt("attentionOtherCount", 0);
	}

	public int getFamilyCount() {
		return familyCount;
	}

	public int getAttentionDoctorCount() {
		return attentionDoctorCount;
	}

	public int getAttentionOtherCount() {
		return attentionOtherCount;
	}
}
