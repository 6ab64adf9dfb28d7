/*
 * Serializable record of one appointment order, holding patient, doctor, hospital, schedule,
 * payment, agent and clinic details as plain fields written through setters. Being Serializable
 * lets the record travel as an Intent extra, as AddOrderCommentConfirmActivity does with a copy
 * that holds only the order number. The getters cover the order number, hospital, doctor and
 * department names, appointment time, date and place, status, remark and the commented state.
 * isCommented is the only accessor with logic: it reports the commented flag only for orders whose
 * status is 1.
 */
package com.talvetor.guahao.personal.me;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单Entity
 */
public class AppointmentOrder implements Serializable {
    /**
     * Fixed so that serialized copies still read back after fields change. Every field type here
     * (String, Date, int, boolean) is serializable, and adding a field of a non-serializable type
     * would make serializing the order fail.
     */
    private static final long serialVersionUID = 3771118909367772999L;
    /**
     * Read by the comment confirmation screen and passed on to both comment activities.
     */
    private String orderNo;
    private String patientName;
    private String hospitalName;
    private String doctorName;
    private String hospitalAddress;
    private String departmentName;
    private String doctorTitle;
    private String content;
    // 出诊时间
    private String appointmentTime;
    // 就诊地点
    private String visitAddress;
    private String patientCardNo;
    private Date appointmentDate;
    /**
     * Int fields such as this one are 0 until set.
     */
    private int queueNumber;
    /**
     * Read by isCommented; only the value 1 lets the commented flag through.
     */
    private int orderStatus;
    private String visitType;
    private String cancelReason;
    private String orderTime;
    /**
     * Starts at 1 rather than 0 for a newly constructed order; setVisitCount overwrites it.
     */
    private int visitCount = 1;
    private String remark;
    /**
     * Separate from orderNo; AddOrderCommentConfirmActivity puts the OrderMerge id into orderNo,
     * not here, and setting one field never changes the other.
     */
    private String orderId;
    private String diseaseName;
    private String doctorId;
    private int visitShift;
    private String departmentId;
    private String hospitalId;
    private String scheduleId;
    private String patientId;
    private String patientPhone;
    private String doctorPhone;
    private String sourceName;
    private int payStatus;
    private String bookingChannel;
    private String payChannel;
    private String cancelTime;
    private String paymentMethod;

    private String appointmentCode;
    /**
     * Raw flag; callers read it through isCommented, which hides it unless orderStatus is 1.
     */
    private boolean commented = false;

    /**
     * The public no-argument constructor is used by AddOrderCommentConfirmActivity.createIntent
     * before it fills in the order number.
     */
    public AppointmentOrder() {
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setVisitShift(int visitShift) {
        this.visitShift = visitShift;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setDoctorPhone(String doctorPhone) {
        this.doctorPhone = doctorPhone;
    }

    public void setBookingChannel(String bookingChannel) {
        this.bookingChannel = bookingChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getVisitAddress() {
        return visitAddress;
    }

    public void setVisitAddress(String visitAddress) {
        this.visitAddress = visitAddress;
    }

    public void setPatientCardNo(String patientCardNo) {
        this.patientCardNo = patientCardNo;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing it through this getter
     * changes the order.
     */
    public Date getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(Date appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setQueueNumber(int queueNumber) {
        this.queueNumber = queueNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setAppointmentCode(String appointmentCode) {
        this.appointmentCode = appointmentCode;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }
    /**
     * Example: orderStatus 1 with commented true gives true, orderStatus 2 with commented true
     * gives false, and orderStatus 1 with commented false gives false.
     */
    public boolean isCommented() {
        if (orderStatus != 1) {
            return false;
        }
        return commented;
    }

    /**
     * Stores the flag even when orderStatus is not 1, so a later setOrderStatus(1) makes it
     * visible.
     */
    public void setCommented(boolean commented) {
        this.commented = commented;
    }

    /**
     * The fields from here on are declared between methods but are serialized like those above;
     * Java serialization does not depend on declaration order.
     */
    private int action;

    public void setAction(int action) {
        this.action = action;
    }

    private String agentCardNo;

    public void setAgentCardNo(String agentCardNo) {
        this.agentCardNo = agentCardNo;
    }

    private String agentMobile;

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    private String agentName;

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    private int clinicFee;

    public void setClinicFee(int clinicFee) {
        this.clinicFee = clinicFee;
    }

    private String clinicNo;

    public void setClinicNo(String clinicNo) {
        this.clinicNo = clinicNo;
    }

    private String clinicType;

    public void setClinicType(String clinicType) {
        this.clinicType = clinicType;
    }

    private String expertAcademicTitle;

    public void setExpertAcademicTitle(String expertAcademicTitle) {
        this.expertAcademicTitle = expertAcademicTitle;
    }

    private String expertPhoto;

    public void setExpertPhoto(String expertPhoto) {
        this.expertPhoto = expertPhoto;
    }

    private int expire;

    public void setExpire(int expire) {
        this.expire = expire;
    }

    private String fetchAddress;

    public void setFetchAddress(String fetchAddress) {
        this.fetchAddress = fetchAddress;
    }

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Held separately from payStatus; neither setter updates the other.
     */
    private boolean paid;

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private int resendSms;

    public void setResendSms(int resendSms) {
        this.resendSms = resendSms;
    }
}
