package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.patientcase.DiseaseSituationSubmitEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * A merged order record. Several fields have other types than in OrderEntity: appointmentDate is a
 * Date, and clinicFee and visitType are ints.
 */
public class OrderMerge implements Serializable {

	/**
	 * Fixed, so serialized copies stay readable while fields are added.
	 */
	private static final long serialVersionUID = 2271315945311405923L;

	/**
	 * Read through getOrderType. No value meanings are defined in this class.
	 */
	private int orderType;
	private String orderId;
	private String orderNo;
	private String doctorName;
	private String departmentName;
	private String hospitalName;
	private String patientName;
	private String visitAddress;
	private String patientPhone;
	private String remark;
	private String appointmentTime;
	/**
	 * Holds a Date, not the string OrderEntity uses for the same name.
	 */
	private Date appointmentDate;
	private String departmentId;
	private int visitCount;
	private String diseaseName;
	private String queueNumber;
	private String patientCardNo;

	/**
	 * Fields below this line are filled by setters. Some have no getter.
	 */
	private String cancelTime;
	private String doctorTitle;
	private String doctorPhone;
	private String sourceName;

	/**
	 * orderStatus, payStatus and paymentStatus are separate ints. Setting one does not change the
	 * others.
	 */
	private int orderStatus;
	private int payStatus;

	private String appointmentCode;
	/**
	 * Has a setter only, unlike payStatus.
	 */
	private int paymentStatus;

	/**
	 * Has a setter only.
	 */
	private int commentStatus;
	/**
	 * Has a setter only. payChannel, a separate string, has both.
	 */
	private String paymentMethod;
	private String scheduleId;
	private int visitShift;
	private int cardType;
	private String payChannel;
	private String cancelReason;
	private int serviceType;

	/**
	 * Must itself be serializable when set. Otherwise serializing this object throws
	 * NotSerializableException.
	 */
	private DiseaseSituationSubmitEntity diseaseSituation;

	/**
	 * @return the orderType
	 */
	public int getOrderType() {
		return orderType;
	}

	/**
	 * @param orderType
	 *            the orderType to set
	 */
	public void setOrderType(int orderType) {
		this.orderType = orderType;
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
	 * @return the departmentId
	 */
	public String getDepartmentId() {
		return departmentId;
	}

	/**
	 * @param departmentId
	 *            the departmentId to set
	 */
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	/**
	 * @return the diseaseName
	 */
	public String getDiseaseName() {
		return diseaseName;
	}

	/**
	 * @param diseaseName
	 *            the diseaseName to set
	 */
	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}

	/**
	 * @return the patientCardNo
	 */
	public String getPatientCardNo() {
		return patientCardNo;
	}

	/**
	 * @param patientCardNo
	 *            the patientCardNo to set
	 */
	public void setPatientCardNo(String patientCardNo) {
		this.patientCardNo = patientCardNo;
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
	 * @return the visitCount
	 */
	public int getVisitCount() {
		return visitCount;
	}

	/**
	 * @param visitCount
	 *            the visitCount to set
	 */
	public void setVisitCount(int visitCount) {
		this.visitCount = visitCount;
	}

	/**
	 * @return the appointmentDate
	 */
	public Date getAppointmentDate() {
		return appointmentDate;
	}

	/**
	 * @param appointmentDate
	 *            the appointmentDate to set
	 */
	public void setAppointmentDate(Date appointmentDate) {
		this.appointmentDate = appointmentDate;
	}

	/**
	 * @param paymentMethod
	 *            the paymentMethod to set
	 */
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	/**
	 * @return the payChannel
	 */
	public String getPayChannel() {
		return payChannel;
	}

	/**
	 * @param payChannel
	 *            the payChannel to set
	 */
	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	/**
	 * @return the cancelReason
	 */
	public String getCancelReason() {
		return cancelReason;
	}

	/**
	 * @param cancelReason
	 *            the cancelReason to set
	 */
	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	/**
	 * @return the cancelTime
	 */
	public String getCancelTime() {
		return cancelTime;
	}

	/**
	 * @param cancelTime
	 *            the cancelTime to set
	 */
	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	/**
	 * @return the doctorTitle
	 */
	public String getDoctorTitle() {
		return doctorTitle;
	}

	/**
	 * @param doctorTitle
	 *            the doctorTitle to set
	 */
	public void setDoctorTitle(String doctorTitle) {
		this.doctorTitle = doctorTitle;
	}

	/**
	 * @return the doctorPhone
	 */
	public String getDoctorPhone() {
		return doctorPhone;
	}

	/**
	 * @param doctorPhone
	 *            the doctorPhone to set
	 */
	public void setDoctorPhone(String doctorPhone) {
		this.doctorPhone = doctorPhone;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * @param orderStatus
	 *            the orderStatus to set
	 */
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * @param payStatus
	 *            the payStatus to set
	 */
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	/**
	 * @return the appointmentCode
	 */
	public String getAppointmentCode() {
		return appointmentCode;
	}

	/**
	 * @param appointmentCode
	 *            the appointmentCode to set
	 */
	public void setAppointmentCode(String appointmentCode) {
		this.appointmentCode = appointmentCode;
	}

	/**
	 * @return the visitShift
	 */
	public int getVisitShift() {
		return visitShift;
	}

	/**
	 * @param visitShift
	 *            the visitShift to set
	 */
	public void setVisitShift(int visitShift) {
		this.visitShift = visitShift;
	}

	/**
	 * @param paymentStatus
	 *            the paymentStatus to set
	 */
	public void setPaymentStatus(int paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public void setCommentStatus(int commentStatus) {
		this.commentStatus = commentStatus;
	}

	/**
	 * @return the cardType
	 */
	public int getCardType() {
		return cardType;
	}

	/**
	 * @param cardType
	 *            the cardType to set
	 */
	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	/**
	 * @param serviceType
	 *            the serviceType to set
	 */
	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * @return the diseaseSituation
	 */
	public DiseaseSituationSubmitEntity getDiseaseSituation() {
		return diseaseSituation;
	}

	/**
	 * @param diseaseSituation
	 *            the diseaseSituation to set
	 */
	public void setDiseaseSituation(
			DiseaseSituationSubmitEntity diseaseSituation) {
		this.diseaseSituation = diseaseSituation;
	}

	/**
	 * Fields from here on are grouped with their setters. Some getters appear near the end of the
	 * class.
	 */
	private int age;

	public void setAge(int age) {
		this.age = age;
	}

	private String areaName;

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	private String bizCode;

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	/**
	 * An int, while OrderEntity keeps clinicFee as a string.
	 */
	private int clinicFee;

	public void setClinicFee(int clinicFee) {
		this.clinicFee = clinicFee;
	}

	private String clinicType;

	public void setClinicType(String clinicType) {
		this.clinicType = clinicType;
	}

	private String createdTime;

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * Has a setter only.
	 */
	private int entity;

	public void setEntity(int entity) {
		this.entity = entity;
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

	/**
	 * Has a setter only. expire and follow are plain ints.
	 */
	private int expire;

	public void setExpire(int expire) {
		this.expire = expire;
	}

	private String fetchAddress;

	public void setFetchAddress(String fetchAddress) {
		this.fetchAddress = fetchAddress;
	}

	private int follow;

	public void setFollow(int follow) {
		this.follow = follow;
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
	 * Has a setter only.
	 */
	private int sex;

	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * An int here, a string in OrderEntity.
	 */
	private int visitType;

	public void setVisitType(int visitType) {
		this.visitType = visitType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public String getClinicType() {
		return clinicType;
	}

	public int getClinicFee() {
		return clinicFee;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getExpertId() {
		return expertId;
	}

	public String getExpertPhoto() {
		return expertPhoto;
	}

	public String getExpertAcademicTitle() {
		return expertAcademicTitle;
	}

	public String getFetchAddress() {
		return fetchAddress;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public String getPatientId() {
		return patientId;
	}

	public int getVisitType() {
		return visitType;
	}

	/** 支付方式：1 线下（到医院）支付，其他为在线支付 */
	private int payType;

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	/**
	 * Has both accessors. No value meanings are defined here.
	 */
	private int smsStatus;

	public int getSmsStatus() {
		return smsStatus;
	}

	public void setSmsStatus(int smsStatus) {
		this.smsStatus = smsStatus;
	}
}
