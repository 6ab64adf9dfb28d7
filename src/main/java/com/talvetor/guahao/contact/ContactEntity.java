/*
 * Holds one contact's data: identity, card number, phone, relation, gender, age and province/city
 * address fields. It is Serializable so it can travel between activities as an Intent extra. The
 * four province/city setters ignore the literal text "null". Age is derived lazily from the card
 * number when it has not been set to a positive value.
 */
package com.talvetor.guahao.contact;

import com.talvetor.guahao.common.enums.ContactRelation;
import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.common.utils.GenderUtils;

import java.io.Serializable;

public class ContactEntity implements Serializable {

    /**
     * A fixed id keeps serialized copies readable after the class changes; changing it makes older
     * serialized instances fail to load.
     */
    private static final long serialVersionUID = -5543396418221851050L;
    private String id;
    private String name;
    private String cardNo;
    private String mobile;
    private ContactRelation relation;
    /**
     * Flag read by isSelf: only 1 counts as the user themself.
     */
    private int self;

    private String provinceCode;
    /**
     * The names default to "" so that concatenating them for display never yields "null" when they
     * were never set.
     */
    private String provinceName="";
    private String cityCode;
    private String cityName = "";
    private String detailAddress;
    private String remark;
    private Gender gender;
    private int age;

    /**
     * Starts at 1 and can only be changed through setStatus; it has no getter.
     */
    private int status = 1;

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * Text such as "null" or "NULL" leaves the old code in place. A real null reference is stored,
     * because equalsIgnoreCase(null) returns false.
     */
    public void setProvinceCode(String provinceCode) {
        if (!"null".equalsIgnoreCase(provinceCode))
            this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Same filter as setProvinceCode: e.g. "Null" is ignored, while "" is stored.
     */
    public void setProvinceName(String provinceName) {
        if (!"null".equalsIgnoreCase(provinceName))
            this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        if (!"null".equalsIgnoreCase(cityCode))
            this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        if (!"null".equalsIgnoreCase(cityName))
            this.cityName = cityName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * address, telephone and town are separate from the province/city fields and from
     * detailAddress; none of them is filtered.
     */
    private String address;
    private String telephone;
    private String town;

    public void setTown(String town) {
        this.town = town;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getName() {
        return name;
    }

    public void setName(String mName) {
        this.name = mName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String mCardNo) {
        this.cardNo = mCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ContactRelation getRelation() {
        return relation;
    }

    public void setRelation(ContactRelation mRelation) {
        this.relation = mRelation;
    }

    public String getId() {
        return id;
    }

    public void setId(String mId) {
        this.id = mId;
    }

    public int getSelf() {
        return self;
    }

    /**
     * The value is stored as given; only 1 makes isSelf return true.
     */
    public void setSelf(int mIsDefault) {
        this.self = mIsDefault;
    }

    @Override
    public String toString() {
        // Only id, name, cardNo, mobile and relation are printed; the address, gender and age
        // fields are left out.
        return "ContactEntity [id=" + id + ", name=" + name + ", cardNo="
                + cardNo + ", mobile=" + mobile + ", relation=" + relation
                + "]";
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self == 1;
    }

    /**
     * The card number is consulted only while age is 0 or below. A positive derived value is
     * cached, while a result of 0 or less is recomputed on the next call. With no card number the
     * stored value, 0 by default, is returned.
     */
    public int getAge() {
        if (this.age <= 0) {
            if (this.cardNo != null && !"".equals(this.cardNo)) {
                this.age = GenderUtils.getAgeFromCardNo(this.cardNo);
            }
        }
        return this.age;
    }

    /**
     * Passing 0 or a negative value makes the next getAge derive the age from the card number
     * again.
     */
    public void setAge(int age) {
        this.age = age;
    }

    private String areaName;

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    private String birthday;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    private String healthCard;

    public void setHealthCard(String healthCard) {
        this.healthCard = healthCard;
    }

    private int verified;

    public void setVerified(int verified) {
        this.verified = verified;
    }

    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getHealthCard() {
        return healthCard;
    }

    public String getBirthday() {
        return birthday;
    }
}
