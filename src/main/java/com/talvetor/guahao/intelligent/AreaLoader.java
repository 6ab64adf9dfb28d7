/*
 * Reads the body area JSON from the app assets and turns it into a DiagnoseClickAreaEntity for the
 * given style and sex.
 */
package com.talvetor.guahao.intelligent;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从 assets/diagnose_area.json 载入人体图的可点击区域：item[sex] 为男、女、头部图，
 * 其 parts[style] 为正面/背面（头部图为男/女）。
 */
class AreaLoader {

    private static final String AREA_FILE = "diagnose_area.json";

    /**
     * I/O and JSON errors are rethrown as unchecked IllegalStateException with the file name, so
     * callers have nothing to catch but a bad asset crashes.
     */
    static DiagnoseClickAreaEntity load(Context context, int style, int sex) {
        try {
            return DiagnoseClickAreaEntity.fromJson(new JSONObject(readAsset(context)), style, sex);
        } catch (IOException e) {
            throw new IllegalStateException("无法读取 " + AREA_FILE, e);
        } catch (JSONException e) {
            throw new IllegalStateException(AREA_FILE + " 格式错误", e);
        }
    }

    private static String readAsset(Context context) throws IOException {
        InputStream in = context.getAssets().open(AREA_FILE);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the asset in chunks of up to 4096 bytes until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes as UTF-8 only after every byte is collected, so a multibyte character split
            // across two chunks still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            // Closed in finally, so the stream is released even when reading fails.
            in.close();
        }
    }
}
