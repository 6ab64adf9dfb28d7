/*
 * Contract for entities filled from a JSON object; JSONException propagates to the caller.
 */
package com.talvetor.guahao.common.base;

import org.json.JSONException;
import org.json.JSONObject;

public interface BaseEntity {
    public abstract BaseEntity fromJsonObject(
            JSONObject jsonObject) throws JSONException;
}
