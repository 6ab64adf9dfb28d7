/*
 * Holds one hospital's data as a Serializable bean that is passed whole through intent extras,
 * fragment arguments and saved-instance bundles. Fields are set one by one through setters, and
 * nothing is validated or derived. Unset strings and the modules list stay null, numbers stay 0
 * and favorite stays false.
 */
package com.talvetor.guahao.hospital.home;

import java.io.Serializable;
import java.util.ArrayList;

public class HospitalEntity implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier unreadable with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -453518509087369444L;

    private String name;

    private String id;

    private String code;

    /**
     * Explicit default of false, matching the Java default for boolean fields.
     */
    private boolean favorite = false;

    private String address;

    private String phone;

    private String intro;

    // 医院等级
    private String level;

    private String website;

    private String shortName;

    private String photoUrl;

    private String openTime;

    /**
     * effectScore and attitudeScore are read as percentages: HospitalBrief divides them by 100f
     * for its chart scale and appends % for the label.
     */
    private int effectScore;

    private int attitudeScore;

    /**
     * A long count, unlike appraiseCount, which is a String and may be empty.
     */
    private long appraiseNum;

    private String location;

    /**
     * ArrayList is serializable, but serializing this entity also needs every HospitalModules
     * element to be serializable, or writing it throws NotSerializableException.
     */
    private ArrayList<HospitalModules> modules;

    private String summary;

    /**
     * Kept as text; HospitalBrief shows 0 when it is null or empty and shortens large numeric
     * values, turning 12000 into 1.2万.
     */
    private String appraiseCount;

    private String serviceRate;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getEffectScore() {
        return effectScore;
    }

    public void setEffectScore(int effectScore) {
        this.effectScore = effectScore;
    }

    public int getAttitudeScore() {
        return attitudeScore;
    }

    public void setAttitudeScore(int attitudeScore) {
        this.attitudeScore = attitudeScore;
    }

    public long getAppraiseNum() {
        return appraiseNum;
    }

    public void setAppraiseNum(long appraiseNum) {
        this.appraiseNum = appraiseNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this entity.
     */
    public ArrayList<HospitalModules> getModules() {
        return modules;
    }

    public void setModules(ArrayList<HospitalModules> modules) {
        this.modules = modules;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAppraiseCount() {
        return appraiseCount;
    }

    public void setAppraiseCount(String appraiseCount) {
        this.appraiseCount = appraiseCount;
    }

    public String getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(String serviceRate) {
        this.serviceRate = serviceRate;
    }

    /**
     * Coordinates are stored as strings exactly as set, with no parsing or range check.
     */
    private String latitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    private String longitude;

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String orderCount;

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * patientCount is a String here, unlike the int field of the same name in
     * AttentionHospitalEntity.
     */
    private String patientCount;

    public void setPatientCount(String patientCount) {
        this.patientCount = patientCount;
    }

    private String rank;

    public void setRank(String rank) {
        this.rank = rank;
    }
}
