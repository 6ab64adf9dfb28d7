/*
 * Declares the client link to the server: posting a JSONObject or an org.apache.http HttpEntity to
 * a path, with a needToken flag. It also keeps a token, user id and user name through save and get
 * pairs.
 */
package com.talvetor.guahao.common.server.api;

import android.graphics.Bitmap;

import com.talvetor.guahao.appointment.city.CityEntity;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public interface ServerApi {
    String getToken();

    JSONObject postEntity(String path, HttpEntity entity, boolean needToken);

    JSONObject postJson(String path, JSONObject json, boolean needToken);

    void saveToken(String sessionKey);

    String getUserId();

    void saveUserId(String userId);

    /**
     * The only member here that declares a checked exception. The two post methods declare none,
     * so their failures cannot arrive as checked exceptions.
     */
    Bitmap downloadBitmap(String url) throws IOException;

    void refreshState();

    boolean hasToken();

    void saveUserName(String userName);

    void logout();

    CityEntity getCurrentCity();

    String getUserName();
}
