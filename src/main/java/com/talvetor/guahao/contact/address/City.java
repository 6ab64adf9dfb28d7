/*
 * Holds one city's code and name from JSON. toString returns the name for display.
 */
package com.talvetor.guahao.contact.address;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 地址选择中的城市（省下一级）。
 */
public class City implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String name;

	/**
	 * optString returns an empty string for a missing key, so neither field is null after parse.
	 */
	public void parse(JSONObject json) {
		code = json.optString("code");
		name = json.optString("name");
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
