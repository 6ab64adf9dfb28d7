package com.talvetor.guahao.personal.me;

import java.io.Serializable;

/**
 * One order row as the server sends it. Most values, amounts and dates included, are kept as
 * strings, so callers parse them.
 */
public class OrderEntity implements Serializable {

	/**
	 * Fixed, so adding fields keeps earlier serialized copies readable.
	 */
	private static final long serialVersionUID = -2383768850211008994L;
	/**
	 * A string id, passed unchanged to the order detail screen when a row is tapped.
	 */
	private String orderId;
	/**
	 * Has a setter but no getter here.
	 */
	private String orderNo;
	private String doctorName;
	private String hospitalName;
	private String departmentName;
	private String patientName;
	private String appointmentTime;
	private String appointmentDate;
	private String visitType;
	private String content;
	private String status;
	private String remark;
	private String patientPhone;
	private String visitAddress;
	private String hospitalAddress;
	/**
	 * Held as text, not a number. Parsing and formatting are left to the caller.
	 */
	private String payAmount;
	private String queueNumber;
	private String medicalCardNo;
	/**
	 * The only int status here. status itself stays a string.
	 */
	private int payStatus;

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * @param orderId
	 *            the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @param orderNo
	 *            the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * @return the doctorName
	 */
	public String getDoctorName() {
		return doctorName;
	}

	/**
	 * @param doctorName
	 *            the doctorName to set
	 */
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	/**
	 * @return the hospitalName
	 */
	public String getHospitalName() {
		return hospitalName;
	}

	/**
	 * @param hospitalName
	 *            the hospitalName to set
	 */
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	/**
	 * @return the departmentName
	 */
	public String getDepartmentName() {
		return departmentName;
	}

	/**
	 * @param departmentName
	 *            the departmentName to set
	 */
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	/**
	 * @return the patientName
	 */
	public String getPatientName() {
		return patientName;
	}

	/**
	 * @param patientName
	 *            the patientName to set
	 */
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	/**
	 * @return the appointmentTime
	 */
	public String getAppointmentTime() {
		return appointmentTime;
	}

	/**
	 * @param appointmentTime
	 *            the appointmentTime to set
	 */
	public void setAppointmentTime(String appointmentTime) {
		this.appointmentTime = appointmentTime;
	}

	/**
	 * @return the appointmentDate
	 */
	public String getAppointmentDate() {
		return appointmentDate;
	}

	/**
	 * @param appointmentDate
	 *            the appointmentDate to set
	 */
	public void setAppointmentDate(String appointmentDate) {
		this.appointmentDate = appointmentDate;
	}

	/**
	 * @return the visitType
	 */
	public String getVisitType() {
		return visitType;
	}

	/**
	 * @param visitType
	 *            the visitType to set
	 */
	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the patientPhone
	 */
	public String getPatientPhone() {
		return patientPhone;
	}

	/**
	 * @param patientPhone
	 *            the patientPhone to set
	 */
	public void setPatientPhone(String patientPhone) {
		this.patientPhone = patientPhone;
	}

	/**
	 * @return the visitAddress
	 */
	public String getVisitAddress() {
		return visitAddress;
	}

	/**
	 * @param visitAddress
	 *            the visitAddress to set
	 */
	public void setVisitAddress(String visitAddress) {
		this.visitAddress = visitAddress;
	}

	/**
	 * @return the hospitalAddress
	 */
	public String getHospitalAddress() {
		return hospitalAddress;
	}

	/**
	 * @param hospitalAddress
	 *            the hospitalAddress to set
	 */
	public void setHospitalAddress(String hospitalAddress) {
		this.hospitalAddress = hospitalAddress;
	}

	/**
	 * @return the payAmount
	 */
	public String getPayAmount() {
		return payAmount;
	}

	/**
	 * @param payAmount
	 *            the payAmount to set
	 */
	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	/**
	 * @return the queueNumber
	 */
	public String getQueueNumber() {
		return queueNumber;
	}

	/**
	 * @param queueNumber
	 *            the queueNumber to set
	 */
	public void setQueueNumber(String queueNumber) {
		this.queueNumber = queueNumber;
	}

	/**
	 * @return the medicalCardNo
	 */
	public String getMedicalCardNo() {
		return medicalCardNo;
	}

	/**
	 * @param medicalCardNo
	 *            the medicalCardNo to set
	 */
	public void setMedicalCardNo(String medicalCardNo) {
		this.medicalCardNo = medicalCardNo;
	}

	/**
	 * The fields from here on are grouped with their setters. Getters for some of them follow
	 * further down.
	 */
	private String action;

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Also text. OrderMerge keeps the same value as an int.
	 */
	private String clinicFee;

	public void setClinicFee(String clinicFee) {
		this.clinicFee = clinicFee;
	}

	/**
	 * createdTime and description have setters only.
	 */
	private String createdTime;

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	private String description;

	public void setDescription(String description) {
		this.description = description;
	}

	private String expertAcademicTitle;

	public void setExpertAcademicTitle(String expertAcademicTitle) {
		this.expertAcademicTitle = expertAcademicTitle;
	}

	private String expertId;

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	private String expertPhoto;

	public void setExpertPhoto(String expertPhoto) {
		this.expertPhoto = expertPhoto;
	}

	private String expertTechnicalTitle;

	public void setExpertTechnicalTitle(String expertTechnicalTitle) {
		this.expertTechnicalTitle = expertTechnicalTitle;
	}

	private String hospDeptId;

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	private String hospitalId;

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	private String patientId;

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	/**
	 * An int, unlike most fields here.
	 */
	private int resendSms;

	public void setResendSms(int resendSms) {
		this.resendSms = resendSms;
	}

	public String getAction() {
		return action;
	}

	public String getClinicFee() {
		return clinicFee;
	}

	public String getExpertId() {
		return expertId;
	}

	public String getExpertPhoto() {
		return expertPhoto;
	}

	public String getExpertTechnicalTitle() {
		return expertTechnicalTitle;
	}

	public String getHospDeptId() {
		return hospDeptId;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public String getPatientId() {
		return patientId;
	}

	public int getResendSms() {
		return resendSms;
	}
}
