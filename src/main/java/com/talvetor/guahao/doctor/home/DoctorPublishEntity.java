/*
 * Parses one doctor post (title, text, H5 link, modification time and image paths) from JSON;
 * parseFromJson is also the base step of DoctorTrendsEntity.parse. Every key is optional and falls
 * back to an empty string, and gmtModified is kept as the raw string, not parsed as a date.
 */
package com.talvetor.guahao.doctor.home;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生发布的一条动态（文字、图片、链接）
 */
public class DoctorPublishEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String publishId;
    private String title;
    private String content;
    private String h5Url;
    private String gmtModified;
    private List<String> imagePathList = new ArrayList<String>();

    public DoctorPublishEntity parseFromJson(JSONObject json) {
        publishId = json.optString("publishId", "");
        title = json.optString("title", "");
        content = json.optString("content", "");
        h5Url = json.optString("h5Url", "");
        gmtModified = json.optString("gmtModified", "");
        // A fresh list on each call, so parsing again does not append images to the previous ones;
        // a missing imagePathList leaves it empty.
        imagePathList = new ArrayList<String>();
        JSONArray images = json.optJSONArray("imagePathList");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                // Each array element is read as a string, in array order.
                imagePathList.add(images.optString(i));
            }
        }
        return this;
    }

    public String getPublishId() {
        return publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    /**
     * Returns the live list rather than a copy, and the list has no setter.
     */
    public List<String> getImagePathList() {
        return imagePathList;
    }
}
