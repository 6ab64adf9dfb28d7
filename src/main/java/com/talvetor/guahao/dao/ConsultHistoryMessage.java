/*
 * Holds one row of the CONSULT_HISTORY_MESSAGE table as nineteen nullable fields, which
 * ConsultHistoryMessageDao fills from a cursor and reads back when binding statements. Every field
 * has a boxed type, so SQL NULL is kept as Java null instead of becoming 0. The all-arguments
 * constructor takes values in the table's column order, and the DAO's creating readEntity depends
 * on that order. The class is Serializable, so instances can be written with Java serialization.
 */
package com.talvetor.guahao.dao;

import com.talvetor.guahao.consult.base.OpenableEntity;

import java.io.Serializable;

/**
 * Entity mapped to table "CONSULT_HISTORY_MESSAGE".
 */
public class ConsultHistoryMessage extends OpenableEntity implements Serializable{

    /**
     * The primary key, mapped to the _id column. It stays null until the DAO inserts the row and
     * copies the SQLite row id into it.
     */
    private Long id;
    private String _userId;
    private Integer _userType;
    private String _image;
    private String _audio;
    private String _text;
    private String _date;
    private Integer _state;
    /**
     * _messageId is a separate column from id, and the DAO never derives one from the other.
     */
    private Long _messageId;
    private String _patientPhoto;
    private String _patientId;
    private String _patientSex;
    private String _patientName;
    private String _patientAge;
    private String _sessionId;
    private Integer _audioState;
    private String _areaName;
    private String _expColumn;
    private String _expColumn2;

    /**
     * Leaves every field null. The DAO's three-argument readEntity can then fill such an instance
     * from a cursor.
     */
    public ConsultHistoryMessage() {
    }

    /**
     * Sets only the key and leaves the other eighteen fields null, which the DAO would bind as
     * NULL columns.
     */
    public ConsultHistoryMessage(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow column ordinals 0 to 18 of ConsultHistoryMessageDao.Properties, and
     * readEntity passes cursor values by position. Reordering them would put data into the wrong
     * fields, and because many neighbouring parameters are Strings the compiler would not catch
     * it.
     */
    public ConsultHistoryMessage(Long id, String _userId, Integer _userType, String _image, String _audio, String _text, String _date, Integer _state, Long _messageId, String _patientPhoto, String _patientId, String _patientSex, String _patientName, String _patientAge, String _sessionId, Integer _audioState, String _areaName, String _expColumn, String _expColumn2) {
        this.id = id;
        this._userId = _userId;
        this._userType = _userType;
        this._image = _image;
        this._audio = _audio;
        this._text = _text;
        this._date = _date;
        this._state = _state;
        this._messageId = _messageId;
        this._patientPhoto = _patientPhoto;
        this._patientId = _patientId;
        this._patientSex = _patientSex;
        this._patientName = _patientName;
        this._patientAge = _patientAge;
        this._sessionId = _sessionId;
        this._audioState = _audioState;
        this._areaName = _areaName;
        this._expColumn = _expColumn;
        this._expColumn2 = _expColumn2;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO also calls this after an insert to store the generated row id.
     */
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

    public Long get_messageId() {
        return _messageId;
    }

    public void set_messageId(Long _messageId) {
        this._messageId = _messageId;
    }

    public String get_patientPhoto() {
        return _patientPhoto;
    }

    public void set_patientPhoto(String _patientPhoto) {
        this._patientPhoto = _patientPhoto;
    }

    public String get_patientId() {
        return _patientId;
    }

    public void set_patientId(String _patientId) {
        this._patientId = _patientId;
    }

    public String get_patientSex() {
        return _patientSex;
    }

    public void set_patientSex(String _patientSex) {
        this._patientSex = _patientSex;
    }

    public String get_patientName() {
        return _patientName;
    }

    public void set_patientName(String _patientName) {
        this._patientName = _patientName;
    }

    public String get_patientAge() {
        return _patientAge;
    }

    public void set_patientAge(String _patientAge) {
        this._patientAge = _patientAge;
    }

    public String get_sessionId() {
        return _sessionId;
    }

    public void set_sessionId(String _sessionId) {
        this._sessionId = _sessionId;
    }

    public Integer get_audioState() {
        return _audioState;
    }

    public void set_audioState(Integer _audioState) {
        this._audioState = _audioState;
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

    public void set_expColumn2(String _expColumn2) {
        this._expColumn2 = _expColumn2;
    }

}
