/*
 * Plain entity holding one order's payment state, read and written field by field by PayStatusDao.
 * The key it supplies for the UNIQUE column of PAY_STATUS does not come from the stored _unique
 * field; get_unique rebuilds it from order id and order type on every call.
 */
package com.talvetor.guahao.dao;

public class PayStatus {

    /**
     * Integer codes 0 to 3 for _orderStatue; nothing in this class checks that a stored value is
     * one of them.
     */
    public static final int PAY_PAYED = 0;
    public static final int PAY_NEEDLESS = 1;
    public static final int PAY_UNPAY = 2;
    public static final int PAY_REFUND = 3;
    /**
     * Order type strings; whichever type is stored becomes the suffix of the unique key, as in
     * "A7_consult".
     */
    public static final String ORDER_TYPE_APPOINTMENT = "appointment";
    public static final String ORDER_TYPE_CONSULT = "consult";

    private Long id;
    private String _orderId;
    private String _orderType;
    private Integer _orderStatue;// 0，需支付并已支付，1：不需要支付
    private String _expColumn;
    private String _expColumn2;
    private String _unique;

    public PayStatus() {
    }

    public PayStatus(Long id) {
        this.id = id;
    }

    public PayStatus(Long id, String _orderId, String _orderType, Integer _orderStatue,
            String _expColumn, String _expColumn2, String _unique) {
        this.id = id;
        this._orderId = _orderId;
        this._orderType = _orderType;
        this._orderStatue = _orderStatue;
        this._expColumn = _expColumn;
        this._expColumn2 = _expColumn2;
        this._unique = _unique;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String get_orderId() {
        return _orderId;
    }

    public void set_orderId(String _orderId) {
        this._orderId = _orderId;
    }

    public String get_orderType() {
        return _orderType;
    }

    public void set_orderType(String _orderType) {
        this._orderType = _orderType;
    }

    public Integer get_orderStatue() {
        return _orderStatue;
    }

    public void set_orderStatue(Integer _orderStatue) {
        this._orderStatue = _orderStatue;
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

    /**
     * Ignores the _unique field and joins order id and type with an underscore, so "A7" and
     * "appointment" give "A7_appointment". A null part appears as the text "null", so the result
     * is never null.
     */
    public String get_unique() {
        return _orderId + "_" + _orderType;
    }

    public void set_unique(String _unique) {
        this._unique = _unique;
    }

}
