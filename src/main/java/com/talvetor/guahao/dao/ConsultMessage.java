/*
 * Entity for one consult-message row. Its 14 fields match ConsultMessageDao's columns in order.
 * Long and Integer are boxed so that every field, the key included, can hold a NULL column as
 * null.
 */
package com.talvetor.guahao.dao;

import java.io.Serializable;

/**
 * 咨询消息（每个会话一条，最新内容）
 */
public class ConsultMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. It stays null until insertion, when ConsultMessageDao writes the row id back
	 * through setId.
	 */
	private Long id;
	private String _doctorId;
	private String _userName;
	/**
	 * _type and _state are stored as INTEGER columns and read back with getInt.
	 */
	private Integer _type;
	private String _photo;
	private String _content;
	private String _patientId;
	private Integer _state;
	private String _httpDate;
	private String _date;
	private String _expertId;
	/**
	 * Maps to a UNIQUE column, so no two rows may hold the same non-null session id.
	 */
	private String _sessionId;
	private String _expColumn;
	private String _expColumn2;

	public ConsultMessage() {
	}

	/**
	 * Sets only the key and leaves every other field null.
	 */
	public ConsultMessage(Long id) {
		this.id = id;
	}

	/**
	 * Parameters follow column order 0 to 13. ConsultMessageDao.readEntity relies on this order
	 * when it builds an entity from a cursor, so reordering them would fill fields from the wrong
	 * columns.
	 */
	public ConsultMessage(Long id, String _doctorId, String _userName, Integer _type, String _photo, String _content, String _patientId, Integer _state, String _httpDate, String _date, String _expertId, String _sessionId, String _expColumn, String _expColumn2) {
		this.id = id;
		this._doctorId = _doctorId;
		this._userName = _userName;
		this._type = _type;
		this._photo = _photo;
		this._content = _content;
		this._patientId = _patientId;
		this._state = _state;
		this._httpDate = _httpDate;
		this._date = _date;
		this._expertId = _expertId;
		this._sessionId = _sessionId;
		this._expColumn = _expColumn;
		this._expColumn2 = _expColumn2;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String get_doctorId() {
		return _doctorId;
	}

	public void set_doctorId(String _doctorId) {
		this._doctorId = _doctorId;
	}

	public String get_userName() {
		return _userName;
	}

	public void set_userName(String _userName) {
		this._userName = _userName;
	}

	public Integer get_type() {
		return _type;
	}

	public void set_type(Integer _type) {
		this._type = _type;
	}

	public String get_photo() {
		return _photo;
	}

	public void set_photo(String _photo) {
		this._photo = _photo;
	}

	public String get_content() {
		return _content;
	}

	public void set_content(String _content) {
		this._content = _content;
	}

	public String get_patientId() {
		return _patientId;
	}

	public void set_patientId(String _patientId) {
		this._patientId = _patientId;
	}

	public Integer get_state() {
		return _state;
	}

	public void set_state(Integer _state) {
		this._state = _state;
	}

	public String get_httpDate() {
		return _httpDate;
	}

	public void set_httpDate(String _httpDate) {
		this._httpDate = _httpDate;
	}

	public String get_date() {
		return _date;
	}

	public void set_date(String _date) {
		this._date = _date;
	}

	public String get_expertId() {
		return _expertId;
	}

	public void set_expertId(String _expertId) {
		this._expertId = _expertId;
	}

	public String get_sessionId() {
		return _sessionId;
	}

	public void set_sessionId(String _sessionId) {
		this._sessionId = _sessionId;
	}

	public String get_expColumn() {
		return _expColumn;
	}

	public void set_expColumn(String _expColumn) {
		this._expColumn = _expColumn;
	}

	public String get_expColumn2() {
		return _expColumn2;
	}

	public void set_expColumn2(String _expColumn2) {
		this._expColumn2 = _expColumn2;
	}

}
