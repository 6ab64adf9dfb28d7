/*
 * Holds one hospital's details as a plain Serializable value object, so it can travel inside
 * intents or bundles. Values are filled through setters and read through getters. Fields are
 * independent: nothing validates one or derives it from another, and unset ones stay null, 0 or
 * false.
 */
package com.talvetor.guahao.hospital.home;

import java.io.Serializable;

public class AttentionHospitalEntity implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String hospitalId;
    private String name;
    private String level;
    private String address;
    /**
     * Patient count is an int here, while distance, order count and score are kept as strings
     * exactly as set.
     */
    private int patientCount;
    private String phone;
    private String imageUrl;
    private String distance;
    /**
     * Defaults to false until setAttention is called.
     */
    private boolean attention;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPatientCount(int patientCount) {
        this.patientCount = patientCount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    private String orderCount;

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    private String score;

    public void setScore(String score) {
        this.score = score;
    }
}
