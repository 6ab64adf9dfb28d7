/*
 * Holds a province's code, name and cities parsed from JSON. Each element of the cities array
 * becomes one City, and toString returns the name for display.
 */
package com.talvetor.guahao.contact.address;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地址选择中的省份及其城市（/common/area/allarealist.json 的 provinces 项）。
 */
public class Province implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String name;
	private ArrayList<City> cities = new ArrayList<City>();

	public void parse(JSONObject json) {
		code = json.optString("code");
		name = json.optString("name");
		// The list is replaced rather than appended to, so a second parse keeps only its own
		// cities. A missing array leaves the list empty.
		cities = new ArrayList<City>();
		JSONArray array = json.optJSONArray("cities");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				City city = new City();
				city.parse(array.optJSONObject(i));
				cities.add(city);
			}
		}
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public ArrayList<City> getCities() {
		return cities;
	}

	@Override
	public String toString() {
		return name;
	}
}
