/*
 * Holds one history message as twenty nullable fields: an id, then user, media, text, date, state,
 * patient, session, order and two spare string fields. It extends OpenableEntity and is
 * Serializable. The class only stores and returns these values, with no validation or derived
 * state.
 */
package com.talvetor.guahao.dao;

import com.talvetor.guahao.consult.base.OpenableEntity;

import java.io.Serializable;

public class BeforeConsultHistoryMessage extends OpenableEntity implements Serializable {

	/**
	 * The fixed serialVersionUID keeps instances serialized earlier readable after recompiling;
	 * changing it makes those streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -9030251513985457929L;

	/**
	 * Every field uses a wrapper or String type, so null can mean "not set" for each one,
	 * including id.
	 */
	private Long id;
    private String _userId;
    private Integer _userType;
    private String _image;
    private String _audio;
    private String _text;
    private String _date;
    private Integer _state;
    private Integer _firstConsult;
    private Long _messageId;
    private String _patientId;
    private String _sessionId;
    private Integer _audioState;
    private Integer _orderStatus;
    private Integer _age;
    private Integer _sex;
    private String _patientMobile;
    private String _areaName;
    private String _expColumn;
    private String _expColumn2;

    /**
     * Leaves every field null, so callers must fill values through the setters.
     */
    public BeforeConsultHistoryMessage() {
    }

    /**
     * Sets only id; the other nineteen fields stay null.
     */
    public BeforeConsultHistoryMessage(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field order exactly. Many neighbours share a type, such as _userId and
     * _image as Strings or _age and _sex as Integers, so swapping two arguments compiles without
     * error and silently stores values in the wrong fields.
     */
    public BeforeConsultHistoryMessage(Long id, String _userId, Integer _userType, String _image, String _audio, String _text, String _date, Integer _state, Integer _firstConsult, Long _messageId, String _patientId, String _sessionId, Integer _audioState, Integer _orderStatus, Integer _age, Integer _sex, String _patientMobile, String _areaName, String _expColumn, String _expColumn2) {
        this.id = id;
        this._userId = _userId;
        this._userType = _userType;
        this._image = _image;
        this._audio = _audio;
        this._text = _text;
        this._date = _date;
        this._state = _state;
        this._firstConsult = _firstConsult;
        this._messageId = _messageId;
        this._patientId = _patientId;
        this._sessionId = _sessionId;
        this._audioState = _audioState;
        this._orderStatus = _orderStatus;
        this._age = _age;
        this._sex = _sex;
        this._patientMobile = _patientMobile;
        this._areaName = _areaName;
        this._expColumn = _expColumn;
        this._expColumn2 = _expColumn2;
    }

    /**
     * May return null when no id has been set by a constructor or setId.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String get_userId() {
        return _userId;
    }

    public void set_userId(String _userId) {
        this._userId = _userId;
    }

    public Integer get_userType() {
        return _userType;
    }

    public void set_userType(Integer _userType) {
        this._userType = _userType;
    }

    public String get_image() {
        return _image;
    }

    public void set_image(String _image) {
        this._image = _image;
    }

    public String get_audio() {
        return _audio;
    }

    public void set_audio(String _audio) {
        this._audio = _audio;
    }

    public String get_text() {
        return _text;
    }

    public void set_text(String _text) {
        this._text = _text;
    }

    public String get_date() {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }

    public Integer get_state() {
        return _state;
    }

    public void set_state(Integer _state) {
        this._state = _state;
    }

    public Integer get_firstConsult() {
        return _firstConsult;
    }

    public void set_firstConsult(Integer _firstConsult) {
        this._firstConsult = _firstConsult;
    }

    /**
     * _messageId is a Long, unlike the String ids such as _userId, _patientId and _sessionId.
     */
    public Long get_messageId() {
        return _messageId;
    }

    public void set_messageId(Long _messageId) {
        this._messageId = _messageId;
    }

    public String get_patientId() {
        return _patientId;
    }

    public void set_patientId(String _patientId) {
        this._patientId = _patientId;
    }

    public String get_sessionId() {
        return _sessionId;
    }

    public void set_sessionId(String _sessionId) {
        this._sessionId = _sessionId;
    }

    /**
     * _audioState is a nullable Integer, and no range is enforced here.
     */
    public Integer get_audioState() {
        return _audioState;
    }

    public void set_audioState(Integer _audioState) {
        this._audioState = _audioState;
    }

    public Integer get_orderStatus() {
        return _orderStatus;
    }

    public void set_orderStatus(Integer _orderStatus) {
        this._orderStatus = _orderStatus;
    }

    public Integer get_age() {
        return _age;
    }

    public void set_age(Integer _age) {
        this._age = _age;
    }

    public Integer get_sex() {
        return _sex;
    }

    /**
     * Accepts any Integer, including null; this class defines no allowed values.
     */
    public void set_sex(Integer _sex) {
        this._sex = _sex;
    }

    public String get_patientMobile() {
        return _patientMobile;
    }

    public void set_patientMobile(String _patientMobile) {
        this._patientMobile = _patientMobile;
    }

    public String get_areaName() {
        return _areaName;
    }

    public void set_areaName(String _areaName) {
        this._areaName = _areaName;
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

    /**
     * set_expColumn2, like every setter here, stores the argument as given, null included, with no
     * check.
     */
    public void set_expColumn2(String _expColumn2) {
        this._expColumn2 = _expColumn2;
    }
}
