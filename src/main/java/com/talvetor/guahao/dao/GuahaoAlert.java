/*
 * Holds one alert record of the type that DaoSession registers with GuahaoAlertDao, as nullable
 * fields with plain getters and setters. It is Serializable, so a whole object can be written out
 * as one value. Nothing in the class checks or relates its fields, so any combination of values,
 * including all null, is accepted.
 */
package com.talvetor.guahao.dao;

import java.io.Serializable;

/**
 * Implementing Serializable makes every field part of the serialized form.
 */
public class GuahaoAlert implements Serializable {

	/**
	 * Fixing the serial version keeps previously serialized objects readable after compatible
	 * edits to the class; changing this number makes them fail to deserialize.
	 */
	private static final long serialVersionUID = 8314337556477400852L;

	/**
	 * Four public codes, 1 to 4; no code in this class compares _type against them, so _type can
	 * hold any Integer or null.
	 */
	public static final int TYPE_ALERT = 1;

	public static final int TYPE_SHARE = 2;

	public static final int TYPE_PAY = 3;

	public static final int TYPE_RESULT = 4;

	private Long id;

	private String _alertId;

	/**
	 * Boolean wrapper, so the flag has three states: null, true and false.
	 */
	private Boolean _isDowloaded;

	private Integer _type;

	private String _context;

	private String _time;

	private String _hospital;

	private String _depertment;

	private String _doctor;

	private String _doctorDate;

	private String _orderNo;

	private String _unique;

	public GuahaoAlert() {
	}

	public GuahaoAlert(Long id) {
		this.id = id;
	}

	/**
	 * Parameters lack the leading underscore of the fields they fill; their order, from id to
	 * unique, is the order callers must pass values in.
	 */
	public GuahaoAlert(Long id, String alertId, Boolean isDowloaded,
			Integer type, String context, String time, String hospital,
			String depertment, String doctor, String doctorDate,
			String orderNo, String unique) {
		this.id = id;
		this._alertId = alertId;
		this._isDowloaded = isDowloaded;
		this._type = type;
		this._context = context;
		this._time = time;
		this._hospital = hospital;
		this._depertment = depertment;
		this._doctor = doctor;
		this._doctorDate = doctorDate;
		this._orderNo = orderNo;
		this._unique = unique;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String get_alertId() {
		return this._alertId;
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
		return this._type;
	}

	public void set_type(Integer _type) {
		this._type = _type;
	}

	public String get_context() {
		return this._context;
	}

	public void set_context(String _context) {
		this._context = _context;
	}

	public String get_time() {
		return this._time;
	}

	public void set_time(String _time) {
		this._time = _time;
	}

	public String get_hospital() {
		return this._hospital;
	}

	public void set_hospital(String _hospital) {
		this._hospital = _hospital;
	}

	public String get_depertment() {
		return this._depertment;
	}

	public void set_depertment(String _depertment) {
		this._depertment = _depertment;
	}

	public String get_doctor() {
		return this._doctor;
	}

	public void set_doctor(String _doctor) {
		this._doctor = _doctor;
	}

	public String get_doctorDate() {
		return this._doctorDate;
	}

	public void set_doctorDate(String _doctorDate) {
		this._doctorDate = _doctorDate;
	}

	public String get_orderNo() {
		return this._orderNo;
	}

	public void set_orderNo(String _orderNo) {
		this._orderNo = _orderNo;
	}

	public String get_unique() {
		return this._unique;
	}

	public void set_unique(String _unique) {
		this._unique = _unique;
	}

}
