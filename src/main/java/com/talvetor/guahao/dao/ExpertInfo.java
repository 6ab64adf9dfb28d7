/*
 * Plain data holder for an expert id, a doctor name, a photo and an Integer _state, keyed by a
 * nullable Long id.
 */
package com.talvetor.guahao.dao;

/**
 * 专家信息（医生动态中医生的姓名、头像）
 */
public class ExpertInfo {

	/**
	 * Boxed, so an object can exist without an id; the no-arg constructor leaves it null.
	 */
	private Long id;
	private String expertId;
	private String doctorName;
	private String doctorPhoto;
	/**
	 * Boxed, so get_state can return null, and unboxing it into an int would then throw.
	 */
	private Integer _state;

	public ExpertInfo() {
	}

	public ExpertInfo(Long id) {
		this.id = id;
	}

	/**
	 * Sets all five fields in declaration order, and nulls are kept as given.
	 */
	public ExpertInfo(Long id, String expertId, String doctorName,
			String doctorPhoto, Integer _state) {
		this.id = id;
		this.expertId = expertId;
		this.doctorName = doctorName;
		this.doctorPhoto = doctorPhoto;
		this._state = _state;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getExpertId() {
		return expertId;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorPhoto() {
		return doctorPhoto;
	}

	public void setDoctorPhoto(String doctorPhoto) {
		this.doctorPhoto = doctorPhoto;
	}

	public Integer get_state() {
		return _state;
	}

	public void set_state(Integer _state) {
		this._state = _state;
	}
}
