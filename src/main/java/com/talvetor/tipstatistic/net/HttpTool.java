/*
 * Sends one tracking event as an HTTP GET beacon. send serializes a TrackData into two groups:
 * pdata fields joined by "~|~" and ending in a constant 1, and data fields joined by "^|^". It
 * then URL-encodes the whole string, appends it to trackUrl, runs the request synchronously and
 * reports to the optional SendCallback. buildParams produces the same string without encoding or
 * sending it.
 */
package com.talvetor.tipstatistic.net;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.talvetor.tipstatistic.model.TrackData;

/** 发送数据HTTP请求 */
public class HttpTool {

    /** Where the page-track beacon goes: a setting, pointed at this machine by the start runner and tests. */
    public static String trackUrl = "http://track.example/blank.gif?";

    
    /**
     * Blocks until the request completes, so callers run it on a worker thread such as SendThread.
     * A null callback is allowed.
     */
    public static void send(TrackData data, SendCallback callback) {
        HttpClient client = new DefaultHttpClient();
        // Example: eventValue "v", userId "u", channel "c", version "2", clientType "a", extra "",
        // timestamp 5, sessionId "s" and eventName "e" give
        // pdata=v~|~u~|~c~|~2~|~a~|~~|~1&data=5^|^s^|^e.
        StringBuffer params = new StringBuffer();
        params.append("pdata=");
        params.append(data.getEventValue());
        params.append("~|~");
        params.append(data.getUserId());
        params.append("~|~");
        params.append(data.getChannel());
        params.append("~|~");
        params.append(data.getVersion());
        params.append("~|~");
        params.append(data.getClientType());
        params.append("~|~");
        params.append(data.getExtra());
        params.append("~|~");
        params.append("1");
        params.append("&");
        params.append("data=");
        params.append(data.getTimestamp());
        params.append("^|^");
        params.append(data.getSessionId());
        params.append("^|^");
        params.append(data.getEventName());
        
        String pdata = params.toString();
        try {
            // The encoding also escapes "=", "&", "|" and "~", so the whole string becomes one
            // escaped token after trackUrl. If utf-8 were rejected, the raw text would be sent
            // instead.
            pdata = URLEncoder.encode(pdata, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        
        String url = trackUrl + pdata;
        HttpGet get = new HttpGet(url);
        try {
            // Any response counts as success whatever its status code. Only
            // ClientProtocolException or IOException leads to onFailure.
            client.execute(get);
            if(callback != null) {
                callback.onSuccess();
            }
            // The unencoded string is logged, which is easier to read than the sent URL.
            Log.i("HttpTool", "succeed---data:" + params.toString());
        } catch (ClientProtocolException ce) {
            ce.printStackTrace();
            Log.i("HttpTool", "error---data:" + params.toString());
            if(callback != null) {
                callback.onFailure();
            }
        } catch (IOException ie) {
            ie.printStackTrace();
            Log.i("HttpTool", "error---data:" + params.toString());
            if(callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * Must stay in step with the string that send builds, because the format is written out twice.
     */
    public static String buildParams(TrackData data) {
        StringBuffer params = new StringBuffer();
        params.append("pdata=");
        params.append(data.getEventValue());
        params.append("~|~");
        params.append(data.getUserId());
        params.append("~|~");
        params.append(data.getChannel());
        params.append("~|~");
        params.append(data.getVersion());
        params.append("~|~");
        params.append(data.getClientType());
        params.append("~|~");
        params.append(data.getExtra());
        params.append("~|~");
        params.append("1");
        params.append("&");
        params.append("data=");
        params.append(data.getTimestamp());
        params.append("^|^");
        params.append(data.getSessionId());
        params.append("^|^");
        params.append(data.getEventName());
        
        return params.toString();
    }
}
