/*
 * Holds one discovery-menu entry read from JSON, plus a checked flag that the JSON never sets and
 * that DiscoverMenuLoader fills in from preferences. fromJsonObject delegates to populate, which
 * uses the opt* getters. A missing text key therefore becomes an empty string, and a missing
 * "open" becomes 0.
 */
package com.talvetor.guahao.discovery.category;

import com.talvetor.guahao.common.base.BaseEntity;

import org.json.JSONObject;

public class DiscoverMenuItem implements BaseEntity {

    private String key;
    private String name;
    private String desc;
    private String iconImage;
    /**
     * Integer flag from the JSON. DiscoverMenuLoader drops any item whose value is 0.
     */
    private int open;
    private String url;
    private boolean checked;

    @Override
    public BaseEntity fromJsonObject(JSONObject object) {
        return populate(object);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    @Override
    public String toString() {
        // Returns only the name, so widgets that render items through toString show the name. It
        // is null until populate has run.
        return name;
    }

    /**
     * Overwrites every JSON-backed field and returns this, so a new instance can be filled and
     * used in one expression.
     */
    public DiscoverMenuItem populate(JSONObject json) {
        this.setKey(json.optString("key"));
        this.setName(json.optString("name"));
        this.setDesc(json.optString("desc"));
        this.setIconImage(json.optString("iconImage"));
        this.setOpen(json.optInt("open"));
        this.setUrl(json.optString("url"));

        return this;
    }
}
