/*
 * Holds one cached alert row, with one nullable boxed field per column of CASE_ALERT. CaseAlertDao
 * fills it through the all-field constructor or the setters and reads it back through the getters.
 */
package com.talvetor.guahao.dao;

import java.io.Serializable;

/**
 * 病历报告和检查报告提醒缓存
 */
public class CaseAlert implements Serializable {

	/**
	 * A fixed value keeps earlier serialized instances readable after the class is recompiled, as
	 * long as field changes stay compatible.
	 */
	private static final long serialVersionUID = 7135822556938463610L;

	/**
	 * id stays null until CaseAlertDao writes the inserted row id back through setId.
	 */
	private Long id;
	private String _alertId;
	/**
	 * This is a Boolean rather than a boolean so that a NULL column can stay null instead of
	 * becoming false.
	 */
	private Boolean _isDowloaded;
	private Integer _type;
	private String _context;
	private String _time;
	private String _dossierId;
	private String _patientId;
	private String _action;
	private String _unique;

	public CaseAlert() {
	}

	public CaseAlert(Long id) {
		this.id = id;
	}

	/**
	 * Parameters come in the same order as the CASE_ALERT columns, which is the order
	 * CaseAlertDao's readEntity passes them in.
	 */
	public CaseAlert(Long id, String _alertId, Boolean _isDowloaded,
			Integer _type, String _context, String _time, String _dossierId,
			String _patientId, String _action, String _unique) {
		this.id = id;
		this._alertId = _alertId;
		this._isDowloaded = _isDowloaded;
		this._type = _type;
		this._context = _context;
		this._time = _time;
		this._dossierId = _dossierId;
		this._patientId = _patientId;
		this._action = _action;
		this._unique = _unique;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String get_alertId() {
		return _alertId;
	}

	public void set_alertId(String _alertId) {
		this._alertId = _alertId;
	}

	public Boolean get_isDowloaded() {
		return _isDowloaded;
	}

	public void set_isDowloaded(Boolean _isDowloaded) {
		this._isDowloaded = _isDowloaded;
	}

	public Integer get_type() {
		return _type;
	}

	public void set_type(Integer _type) {
		this._type = _type;
	}

	public String get_context() {
		return _context;
	}

	public void set_context(String _context) {
		this._context = _context;
	}

	public String get_time() {
		return _time;
	}

	public void set_time(String _time) {
		this._time = _time;
	}

	public String get_dossierId() {
		return _dossierId;
	}

	public void set_dossierId(String _dossierId) {
		this._dossierId = _dossierId;
	}

	public String get_patientId() {
		return _patientId;
	}

	public void set_patientId(String _patientId) {
		this._patientId = _patientId;
	}

	public String get_action() {
		return _action;
	}

	public void set_action(String _action) {
		this._action = _action;
	}

	public String get_unique() {
		return _unique;
	}

	public void set_unique(String _unique) {
		this._unique = _unique;
	}

}
