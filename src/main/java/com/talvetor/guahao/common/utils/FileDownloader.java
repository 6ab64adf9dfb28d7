/*
 * Streams the body at a URL into a new temp file and returns that file. The file name prefix is
 * module, or "push" when module is null. An empty URL or any exception gives null.
 */
package com.talvetor.guahao.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载推送消息中的文件（text消息的地址）到临时文件
 */
public class FileDownloader {

    public static File download(String url, String module) {
        if (url == null || url.length() == 0) {
            return null;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            in = conn.getInputStream();
            // The temp file is created only after the input stream has opened, so a failed request
            // creates no file.
            File file = File.createTempFile(module == null ? "push" : module, ".tmp");
            out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The finally block still closes both streams before the file reaches the caller, so
            // all written bytes are on disk.
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
