/*
 * Performs a GET with 15-second connect and read timeouts and returns the body decoded as UTF-8. A
 * non-2xx status or any IOException is printed and turned into "", so an error looks the same as
 * an empty body to callers.
 */
package com.talvetor.guahao.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 简单的 HTTP GET，失败时返回空串
 */
public class HttpUtils {

    public static String get(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            // A non-2xx status is thrown as an IOException so that it goes through the same catch:
            // a 404 response returns "".
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + url);
            }
            in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Failures while closing are ignored; disconnect runs whether or not the request
            // succeeded.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
