/*
 * Collects what an order submission carries: hospital, department and doctor ids with names, visit
 * date and time, a patient and a separate contact, extra name/value entries, order number, pay
 * method, comment, source tag and flags for escort and agreement to terms. Every field starts null
 * or false except autoSubmit, which starts true, and remark, which starts empty. setExtraInfos
 * copies entries into a list the object owns, while every other setter stores its value as given.
 */
package com.talvetor.guahao.appointment.order;

import com.talvetor.guahao.contact.ContactEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderSubmitEntity implements Serializable {
    private static final long serialVersionUID = 8343475120611415103L;

    private String hospitalId, hospitalName;
    private String departmentId, departmentName;
    private String doctorId, doctorName;
    private String visitDate, visitTime;
    private ContactEntity patient;
    /**
     * Null until setExtraInfos first runs; after that the same list object is reused and refilled.
     */
    private List<NameValuePair> extraInfos;
    /**
     * Defaults to true, unlike the other flags, which start false.
     */
    private boolean autoSubmit = true;
    private String orderNo, payMethod;
    private String remark = "";
    private boolean escortRequired;
    private String userComment;
    private String sourceTag;
    private boolean agreedToTerms;
    private ContactEntity contact;

    public void setUserComment(String comment) {
        this.userComment = comment;
    }

    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public List<NameValuePair> getExtraInfos() {
        return extraInfos;
    }

    /**
     * Clears and refills its own list rather than keeping the caller's, so the argument may be a
     * list of NameValues and later edits to it are not seen here; a null argument throws from
     * addAll.
     */
    public void setExtraInfos(List<? extends NameValuePair> extraInfos) {
        if (this.extraInfos == null)
            this.extraInfos = new ArrayList<NameValuePair>();
        this.extraInfos.clear();
        this.extraInfos.addAll(extraInfos);
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEscortRequired(boolean escortRequired) {
        this.escortRequired = escortRequired;
    }

    public ContactEntity getPatient() {
        return patient;
    }

    public void setPatient(ContactEntity patient) {
        this.patient = patient;
    }

    public ContactEntity getContact() {
        return contact;
    }

    public void setContact(ContactEntity contact) {
        this.contact = contact;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAgreedToTerms(boolean agreedToTerms) {
        this.agreedToTerms = agreedToTerms;
    }

    public boolean isAgreedToTerms() {
        return agreedToTerms;
    }

    public String getSourceTag() {
        return sourceTag;
    }
}
