/*
 * Plain data holder for one message: an id, text and URL fields, a type code, a download flag, a
 * unique key and several consult-related strings. Every field is a nullable boxed or reference
 * type with its own getter and setter, and the class does no checking or derivation.
 */
package com.talvetor.guahao.dao;

public class WeiYiMessage {
    /**
     * Message kind codes 0 to 4. They are plain ints while _messageype is a nullable Integer, so a
     * null type matches none of them.
     */
    public static final int text = 0;
    public static final int image = 1;
    public static final int h5 = 2;
    public static final int register = 3;
    public static final int phone = 4;

    private Long id;
    private String _title;
    private String _imageUrl;
    private String _content;
    /**
     * Kept as a boxed Integer, so comparing it to the int codes above unboxes it and throws if it
     * is null.
     */
    private Integer _messageype;
    private String _time;
    private String _skipUrl;
    /**
     * A boxed Boolean, so besides true and false it can also be null.
     */
    private Boolean _isDownload;
    /**
     * Unlike PayStatus.get_unique, the getter here returns exactly what was last set, with no
     * value rebuilt from other fields.
     */
    private String _unique;
    private String _consultDoctor;
    private String _consultTime;
    /**
     * Price and times are held as strings; this class neither parses nor validates them.
     */
    private String _consultPrice;
    private String _consultname;
    private String _consultId;

    /**
     * Leaves every field null, including id.
     */
    public WeiYiMessage() {
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public WeiYiMessage(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in declaration order, so any caller passing values by position must follow
     * that order when fields are added or moved.
     */
    public WeiYiMessage(Long id, String _title, String _imageUrl, String _content,
            Integer _messageype, String _time, String _skipUrl, Boolean _isDownload, String _unique,
            String _consultDoctor, String _consultTime, String _consultPrice, String _consultname,
            String _consultId) {
        this.id = id;
        this._title = _title;
        this._imageUrl = _imageUrl;
        this._content = _content;
        this._messageype = _messageype;
        this._time = _time;
        this._skipUrl = _skipUrl;
        this._isDownload = _isDownload;
        this._unique = _unique;
        this._consultDoctor = _consultDoctor;
        this._consultTime = _consultTime;
        this._consultPrice = _consultPrice;
        this._consultname = _consultname;
        this._consultId = _consultId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String get_title() {
        return _title;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

    public String get_imageUrl() {
        return _imageUrl;
    }

    public void set_imageUrl(String _imageUrl) {
        this._imageUrl = _imageUrl;
    }

    public String get_content() {
        return _content;
    }

    public void set_content(String _content) {
        this._content = _content;
    }

    public Integer get_messageype() {
        return _messageype;
    }

    public void set_messageype(Integer _messageype) {
        this._messageype = _messageype;
    }

    public String get_time() {
        return _time;
    }

    public void set_time(String _time) {
        this._time = _time;
    }

    public String get_skipUrl() {
        return _skipUrl;
    }

    public void set_skipUrl(String _skipUrl) {
        this._skipUrl = _skipUrl;
    }

    public Boolean get_isDownload() {
        return _isDownload;
    }

    public void set_isDownload(Boolean _isDownload) {
        this._isDownload = _isDownload;
    }

    public String get_unique() {
        return _unique;
    }

    public void set_unique(String _unique) {
        this._unique = _unique;
    }

    public String get_consultDoctor() {
        return _consultDoctor;
    }

    public void set_consultDoctor(String _consultDoctor) {
        this._consultDoctor = _consultDoctor;
    }

    public String get_consultTime() {
        return _consultTime;
    }

    public void set_consultTime(String _consultTime) {
        this._consultTime = _consultTime;
    }

    public String get_consultPrice() {
        return _consultPrice;
    }

    public void set_consultPrice(String _consultPrice) {
        this._consultPrice = _consultPrice;
    }

    public String get_consultname() {
        return _consultname;
    }

    public void set_consultname(String _consultname) {
        this._consultname = _consultname;
    }

    public String get_consultId() {
        return _consultId;
    }

    public void set_consultId(String _consultId) {
        this._consultId = _consultId;
    }
}
