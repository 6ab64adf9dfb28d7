/*
 * Carries a doctor's profile: personal details, hospital and department, contact data and
 * identifiers. Almost every field is only written; the photo URL and department name are the sole
 * values read back through getters. Being Serializable, a filled instance can be passed in a
 * Bundle or Intent extra.
 */
package com.talvetor.guahao.personal.me;

import java.io.Serializable;

public class DoctorDetailEntity implements Serializable{
 
	private static final long serialVersionUID = 8946291060719314551L;
	private String name;//姓名
	private String title;//职称
	private String position;//职务
	private String photoUrl;//头像url
	private String address;//医院地址
	private String phone;//联系电话
	private String specialty;//专长
	private String education;//教育经历
	private String introduction;//专家简介
	private String hospitalLevel;//医院等级
	private String hospital;//医院名字
	private String department;//科室名称
	
	
	public void setName(String name) {
		this.name = name;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public void setHospitalLevel(String hospitalLevel) {
		this.hospitalLevel = hospitalLevel;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * The identifier fields below sit after the accessors but behave like the rest: each is stored
	 * by its setter and never read inside this class.
	 */
	private String departmentId;

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	private String doctorId;

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	private String doctorRule;

	public void setDoctorRule(String doctorRule) {
		this.doctorRule = doctorRule;
	}

	private String hospitalId;

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
}
