/*
 * Maps touches on a body image to named clickable parts. fromJson picks one item by sex and one
 * parts set by style, builds a Part for each JSON points entry, and registers it with addPart,
 * which pairs it with an AreaShapeBuilder shape. findPartsAt turns a MotionEvent into fractions of
 * the ImageView's size and returns every registered part whose shape contains that point. The part
 * list and shape map are static, so all instances share them and each fromJson call replaces the
 * previous set.
 */
package com.talvetor.guahao.intelligent;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sromku.polygon.Point;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiagnoseClickAreaEntity {

	/**
	 * 点击部位
	 */
	public static class Part implements Serializable {

		/**
		 * serial version unique id
		 */
		private static final long serialVersionUID = 1L;
		public String name; // 名称
		public int position[]; // 构成区域的坐标
		private int id;
		private int organId;

		public int getOrganId() {
			return organId;
		}

		public void setOrganId(int organId) {
			this.organId = organId;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPosition(int... position) {
			this.position = position;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return this.id;
		}

		public String getName() {
			return this.name;
		}

		/**
		 * name and position are required and throw JSONException when absent, while id and organId
		 * fall back to 0 through optInt.
		 */
		public static Part fromJson(JSONObject jsonObject) throws JSONException {
			Part p = new Part();
			p.setName(jsonObject.getString("name"));
			p.setId(jsonObject.optInt("id"));
			p.setOrganId(jsonObject.optInt("organId"));
			JSONArray positionArray = jsonObject.getJSONArray("position");
			int positions[] = new int[positionArray.length()];
			for (int i = 0; i < positionArray.length(); i++) {
				positions[i] = positionArray.getInt(i);
			}
			p.setPosition(positions);
			return p;
		}

	}

	/**
	 * Part declares no equals or hashCode, so a lookup here matches only the same Part object that
	 * addPart stored.
	 */
	private static Map<Part, AreaShapeBuilder> partAreas = new HashMap<Part, AreaShapeBuilder>();
	private static List<Part> parts = new ArrayList<Part>();
	private int width;
	private int height;

	public DiagnoseClickAreaEntity() {

	}

	public DiagnoseClickAreaEntity(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * 将像素坐标转换成归一化的点
	 */
	public Point toNormalizedPoint(int px, int py) {
		// Only the two-argument constructor sets the size, so a default-constructed entity throws
		// here. With width 300 and height 600, pixel (150, 150) becomes (0.5, 0.25).
		if (width == 0 || height == 0) {
			throw new RuntimeException("width or height not init.");
		}

		return new Point(1.0f * px / width, 1.0f * py / height);
	}

	/**
	 * 新增一个点击部位，同时根据点击区域建立一个形状
	 */
	public void addPart(Part part) {
		AreaShapeBuilder sb = new AreaShapeBuilder(this);
		sb.addShapeFromPoints(part.position);
		parts.add(part);
		partAreas.put(part, sb);
	}

	/**
	 * 将原始坐标转换成imagePoint坐标系
	 */
	private Point toImagePoint(ImageView imageView, MotionEvent ev) {
		float pos[] = new float[] { ev.getX(), ev.getY() };
		Matrix m = imageView.getImageMatrix();
		// The inverse of the image matrix maps view coordinates back into drawable coordinates. If
		// the matrix cannot be inverted, the raw touch position is kept.
		if (m != null) {
			Matrix inverted = new Matrix();
			if (m.invert(inverted)) {
				inverted.mapPoints(pos);
			}
		}
		// The mapped position is divided by the view's size, not the drawable's.
		pos[0] = pos[0] / imageView.getWidth();
		pos[1] = pos[1] / imageView.getHeight();
		return new Point(pos[0], pos[1]);
	}

	public List<Part> findPartsAt(ImageView imageView, MotionEvent ev) {
		Point p = toImagePoint(imageView, ev);
		List<Part> hitparts = new ArrayList<Part>();
		Iterator<Part> iterator = parts.iterator();
		while (iterator.hasNext()) {
			Part part = iterator.next();
			AreaShapeBuilder areaShapeBuilder = partAreas.get(part);
			if (areaShapeBuilder.shape.contains(p)) {
				hitparts.add(part);
			}
		}
		return hitparts;
	}

	public static DiagnoseClickAreaEntity fromJson(JSONObject json, int style,
			int sex) throws JSONException {
		// Clearing first drops the parts from any earlier load, which would otherwise keep
		// matching touches.
		partAreas.clear();
		parts.clear();

		DiagnoseClickAreaEntity entity = null;
		JSONArray itemArray = json.optJSONArray("item");
		// sex and style are used directly as zero-based array indexes.
		JSONObject item = itemArray.getJSONObject(sex);
		entity = new DiagnoseClickAreaEntity(item.getInt("width"),
				item.getInt("height"));
		JSONArray partsArray = item.getJSONArray("parts");
		JSONObject partsJson = partsArray.getJSONObject(style);
		JSONArray pointJsonArray = partsJson.getJSONArray("points");
		for (int i = 0; i < pointJsonArray.length(); i++) {
			Part part = Part.fromJson(pointJsonArray.getJSONObject(i));
			entity.addPart(part);
		}
		return entity;
	}

}
