/*
 * Copies content-provider images into the app cache and reads and writes UTF-8 text files. Every
 * stream is closed in a finally block that ignores close errors, and only readFile reports an
 * IOException to its caller.
 */
package com.talvetor.guahao.common.utils;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 缓存文件：把内容提供者中的图片复制到缓存目录；读写文本缓存文件
 */
public class CacheUtils {

    /**
     * 媒体库中查不到文件路径时（如云端相册），把内容复制到缓存目录
     *
     * @return 缓存文件路径，失败返回 null
     */
    public static String getCachedPath(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // The resolver may return null for a URI it can open no stream for.
            if (in == null) {
                return null;
            }
            // The name comes from the current time, so two copies made in the same millisecond
            // share a file. The ".jpg" extension is used whatever the content.
            File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The path is returned before the finally block closes both streams.
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    public static void saveCache(String content, String filePath) {
        // A null content or null path is silently ignored.
        if (content == null || filePath == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            // Missing parent directories are created, so a fresh path can be written.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Any existing file is overwritten, not appended to.
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public static String readFile(String filePath) throws IOException {
        FileInputStream in = new FileInputStream(filePath);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes the whole file as UTF-8 at once, so the entire content is held in memory.
            return out.toString("UTF-8");
        } finally {
            close(in);
        }
    }

    /**
     * Accepts null and swallows close errors, so cleanup never replaces an earlier result or
     * exception.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
}
