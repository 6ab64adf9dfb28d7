/*
 * Plain data holder for one review: disease, reviewer name, text, two time strings and a rating. A
 * second set of add* fields holds a follow-up, which AppraiseAdapter shows only when hasAdd is
 * true. Values arrive through setters with no validation, so strings start as null and the rating
 * as 0.
 */
package com.talvetor.guahao.hospital.home;

// 评论实体
public class AppraiseEntity {
	private String disease;
	/**
	 * AppraiseAdapter calls length() on this value, so it must be non-null by the time the entity
	 * is bound.
	 */
	private String name;
	private String description;
	private String time;
	private String afterTime;
	private String addDescription;
	private String addTime;
	private String addAfterTime;
	/**
	 * Decides whether the add* fields are displayed; the add* values themselves are not cleared
	 * when this is false.
	 */
	private boolean hasAdd;
	/**
	 * Passed straight to RatingBar.setProgress.
	 */
	private int rating;

	public String getDisease() {
		return disease;
	}

	public void setDisease(String disease) {
		this.disease = disease;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAfterTime() {
		return afterTime;
	}

	public void setAfterTime(String afterTime) {
		this.afterTime = afterTime;
	}

	public String getAddDescription() {
		return addDescription;
	}

	public void setAddDescription(String addDescription) {
		this.addDescription = addDescription;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getAddAfterTime() {
		return addAfterTime;
	}

	public void setAddAfterTime(String addAfterTime) {
		this.addAfterTime = addAfterTime;
	}

	public boolean hasAdd() {
		return hasAdd;
	}

	public void setHasAdd(boolean hasAdd) {
		this.hasAdd = hasAdd;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}
}
