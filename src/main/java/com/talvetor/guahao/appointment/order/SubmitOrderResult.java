/*
 * Holds the server's answer to an order submission: the order number and message, where to attend
 * and where to collect, whether payment is still needed, and the dates and times of the order and
 * the visit. All fields are plain getters and setters.
 */
package com.talvetor.guahao.appointment.order;

/**
 * 提交挂号订单的结果
 */
public class SubmitOrderResult {

    /**
     * null until it is set; the class does not require an order number to be present.
     */
    private String orderNo;
    private String clinicAddress;
    private String fetchAddress;
    /**
     * Defaults to false, so a result that never sets it reads as needing no payment.
     */
    private boolean needPay;
    /**
     * The order date and the visit date and time are kept as separate strings and are not parsed
     * or checked here.
     */
    private String orderDate;
    private String orderMsg;
    private String clinicDate;
    private String clinicTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getClinicAddress() {
        return clinicAddress;
    }

    public void setClinicAddress(String clinicAddress) {
        this.clinicAddress = clinicAddress;
    }

    public String getFetchAddress() {
        return fetchAddress;
    }

    public void setFetchAddress(String fetchAddress) {
        this.fetchAddress = fetchAddress;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
    }

    public String getClinicDate() {
        return clinicDate;
    }

    public void setClinicDate(String clinicDate) {
        this.clinicDate = clinicDate;
    }

    public String getClinicTime() {
        return clinicTime;
    }

    public void setClinicTime(String clinicTime) {
        this.clinicTime = clinicTime;
    }
}
