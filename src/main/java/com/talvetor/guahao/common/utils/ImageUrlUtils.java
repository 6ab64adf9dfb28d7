/*
 * Turns server image paths into full URLs through ServerConfig.resolveUrl, either singly or from a
 * comma-separated list.
 */
package com.talvetor.guahao.common.utils;

import com.talvetor.guahao.common.server.crypto.ServerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片地址工具：服务器返回的相对路径补全为完整地址
 */
public class ImageUrlUtils {

    public static String getImageUrl(String path) {
        if (path == null || path.trim().length() == 0) {
            return null;
        }
        path = path.trim();
        // Paths that are already absolute http, https or file URLs are returned trimmed but
        // otherwise unchanged.
        if (path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("file://")) {
            return path;
        }
        // A leading slash is ensured before resolving: "img/a.png" → "/img/a.png".
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        return ServerConfig.resolveUrl(path);
    }

    /**
     * @param paths 逗号分隔的图片路径
     * @return 完整图片地址列表
     */
    public static List<String> toUrlList(String paths) {
        ArrayList<String> urls = new ArrayList<String>();
        if (paths == null) {
            return urls;
        }
        // Entries are trimmed inside getImageUrl, and blank ones return null and are dropped:
        // "a,,b" gives two URLs.
        for (String path : paths.split(",")) {
            String url = getImageUrl(path);
            if (url != null) {
                urls.add(url);
            }
        }
        return urls;
    }
}
