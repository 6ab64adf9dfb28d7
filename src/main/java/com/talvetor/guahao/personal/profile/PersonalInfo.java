/*
 * Serializable holder for a user's profile fields, filled through setters and read by
 * MyProfileActivity. Most fields have only setters; getters cover name, phone, ID card, portrait,
 * sex, email and a few others, and the two lock flags are read through boolean methods that test
 * for zero.
 */
package com.talvetor.guahao.personal.profile;

import com.talvetor.guahao.common.enums.RegisterType;

import java.io.Serializable;

public class PersonalInfo implements Serializable {
	/**
	 * Fixed so serialized instances stay readable after compatible class changes; changing it
	 * makes previously serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -2160609843657624485L;

	private String accountId;
	private String name;
	private String city;
	private String phone;
	private String idCard;
	private String email;
	private String portrait;

	private String nickname;
	private String occupation;
	private String address;
	private String birthday;
	private int status;
	/**
	 * Kept as ints and turned into booleans by isNameLocked and isPhoneLocked.
	 */
	private int nameLocked;
	private int phoneLocked;
	private String remark;
	private RegisterType registerType;
	/**
	 * A string code; MyProfileActivity shows "3" as empty, "1" as 男 and any other value as 女.
	 */
	private String sex;
	
	
	/**职业*/
	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getSex() {

		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setAddress(String address) {

		this.address = address;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setRegisterType(RegisterType registerType) {
		this.registerType = registerType;
	}

	/**
	 * True only when the stored value is 0, and an unset field defaults to 0, so this is true
	 * until a non-zero value is set.
	 */
	public boolean isNameLocked() {
		return this.nameLocked == 0;
	}

	public void setNameLocked(int nameLocked) {
		this.nameLocked = nameLocked;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * Same zero test as isNameLocked, applied to the phone flag.
	 */
	public boolean isPhoneLocked() {
		return this.phoneLocked == 0;
	}

	public void setPhoneLocked(int phoneLocked) {
		this.phoneLocked = phoneLocked;
	}

	public void setRemark(String remark) {
		this.remark = remark;

	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Fields from here on sit beside their setters and have no getters.
	 */
	private String age;

	public void setAge(String age) {
		this.age = age;
	}

	private String gmtCreated;

	public void setGmtCreated(String gmtCreated) {
		this.gmtCreated = gmtCreated;
	}

	private String healthCard;

	public void setHealthCard(String healthCard) {
		this.healthCard = healthCard;
	}

	private String modMobileDesc;

	public void setModMobileDesc(String modMobileDesc) {
		this.modMobileDesc = modMobileDesc;
	}

	private String modNameDesc;

	public void setModNameDesc(String modNameDesc) {
		this.modNameDesc = modNameDesc;
	}

	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEmail() {
		return email;
	}
}
