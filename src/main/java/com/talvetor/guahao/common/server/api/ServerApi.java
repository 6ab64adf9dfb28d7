package com.talvetor.guahao.common.server.api;

import android.graphics.Bitmap;

import com.talvetor.guahao.appointment.city.CityEntity;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public interface ServerApi {
    String getSessionId();

    JSONObject uploadEntity(String url, HttpEntity e, boolean sessionRequired);

    JSONObject postJson(String url, JSONObject o, boolean sessionRequired);

    void setSessionId(String sessionId);

    String getUserId();

    void setUserId(String sessionId);

    Bitmap loadBitmap(String url) throws IOException;

    void clearCache();

    boolean isLoggedIn();

    void showMessage(String s);

    void logout();

    CityEntity getCurrentCity();
}
