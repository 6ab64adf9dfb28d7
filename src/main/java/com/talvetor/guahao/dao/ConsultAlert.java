/*
 * Holds one cached consult alert, with an id plus nullable boxed fields that are set through the
 * all-field constructor or the setters and read through the getters. The class has no logic of its
 * own, and it also defines the integer type codes 0 to 7 as public constants.
 */
package com.talvetor.guahao.dao;

import java.io.Serializable;

/**
 * 会话提醒缓存
 */
public class ConsultAlert implements Serializable {

	/**
	 * 视频
	 */
	public static final int TYPE_VIDEO = 0;
	
	/**
	 * 提交
	 */
	public static final int TYPE_COMMIT = 1;
	
	/**
	 * 专家在线
	 */
	public static final int TYPE_VIDEO_EXPERT_ONLINE = 2;
	/**
	 * A fixed value keeps earlier serialized instances readable after recompiling. It sits among
	 * the type constants but is not one of them.
	 */
	private static final long serialVersionUID = -6212963795565157089L;
	
	/**
	 * 视频问诊咨询超时
	 */
	public static final int TYPE_VIDEO_CONSULT_TIMEOVER = 3;
	
	/**
	 * 专家会诊咨询超时
	 */
	public static final int TYPE_EXPERT_CONSULT_TIMEOVER = 4;
	
	/**
	 * 咨询退款推送
	 */
	public static final int TYPE_CONSULT_REFUND = 5;
	
	/**
	 * 电话问诊咨询退款推送
	 */
	public static final int TYPE_CONSULT_PHONE_REFUND = 6;
	
	/**
	 * 电话咨询评价
	 */
	public static final int TYPE_CONSULT_PHONE_APPRAISE = 7;
	
	/**
	 * id is a Long so it can be null; the no-argument constructor leaves it null.
	 */
	private Long id;
	private String _alertId;
	/**
	 * This is a Boolean rather than a boolean so an unknown value can stay null instead of
	 * defaulting to false.
	 */
	private Boolean _isDowloaded;
	private String _context;
	private String _time;
	private String _depertment;
	private String _doctor;
	private String _headImageUrl;
	private String _consultDate;
	/**
	 * _consultType and _consultState are Integer, so null stays distinct from 0; nothing in this
	 * class checks either one against the TYPE_ constants.
	 */
	private Integer _consultType;
	private Integer _consultState;
	private String _consultId;
	/**
	 * Apart from id, _orderId is the only Long field. _consultPrice is kept as a String, so this
	 * class does no parsing or rounding of it.
	 */
	private Long _orderId;
	private String _consultPrice;
	private String _consultName;

	/**
	 * Leaves every field null; the one-argument form below sets only id.
	 */
	public ConsultAlert() {
	}

	public ConsultAlert(Long id) {
		this.id = id;
	}

	/**
	 * Parameters follow the field declaration order, and each one, null included, is stored as
	 * given without checks.
	 */
	public ConsultAlert(Long id, String _alertId, Boolean _isDowloaded,
			String _context, String _time, String _depertment, String _doctor,
			String _headImageUrl, String _consultDate, Integer _consultType,
			Integer _consultState, String _consultId, Long _orderId,
			String _consultPrice, String _consultName) {
		this.id = id;
		this._alertId = _alertId;
		this._isDowloaded = _isDowloaded;
		this._context = _context;
		this._time = _time;
		this._depertment = _depertment;
		this._doctor = _doctor;
		this._headImageUrl = _headImageUrl;
		this._consultDate = _consultDate;
		this._consultType = _consultType;
		this._consultState = _consultState;
		this._consultId = _consultId;
		this._orderId = _orderId;
		this._consultPrice = _consultPrice;
		this._consultName = _consultName;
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

	public String get_depertment() {
		return _depertment;
	}

	public void set_depertment(String _depertment) {
		this._depertment = _depertment;
	}

	public String get_doctor() {
		return _doctor;
	}

	public void set_doctor(String _doctor) {
		this._doctor = _doctor;
	}

	public String get_headImageUrl() {
		return _headImageUrl;
	}

	public void set_headImageUrl(String _headImageUrl) {
		this._headImageUrl = _headImageUrl;
	}

	public String get_consultDate() {
		return _consultDate;
	}

	public void set_consultDate(String _consultDate) {
		this._consultDate = _consultDate;
	}

	public Integer get_consultType() {
		return _consultType;
	}

	public void set_consultType(Integer _consultType) {
		this._consultType = _consultType;
	}

	public Integer get_consultState() {
		return _consultState;
	}

	public void set_consultState(Integer _consultState) {
		this._consultState = _consultState;
	}

	public String get_consultId() {
		return _consultId;
	}

	public void set_consultId(String _consultId) {
		this._consultId = _consultId;
	}

	public Long get_orderId() {
		return _orderId;
	}

	public void set_orderId(Long _orderId) {
		this._orderId = _orderId;
	}

	public String get_consultPrice() {
		return _consultPrice;
	}

	public void set_consultPrice(String _consultPrice) {
		this._consultPrice = _consultPrice;
	}

	public String get_consultName() {
		return _consultName;
	}

	/**
	 * Like every setter here, this stores the value as given, null included.
	 */
	public void set_consultName(String _consultName) {
		this._consultName = _consultName;
	}

}
