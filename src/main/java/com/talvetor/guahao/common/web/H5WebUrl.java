/*
 * Builds H5 page URLs. Absolute http/https paths pass through unchanged, and any other path gets
 * the configurable base prepended, joined by exactly one added slash.
 */
package com.talvetor.guahao.common.web;

import com.talvetor.guahao.common.server.crypto.ServerConfig;

/**
 * H5 页面地址（可设置，默认与接口同一服务器）
 */
public class H5WebUrl {

    /**
     * Set once from ServerConfig.baseUrl when the class initializes. After that it only changes
     * when this field itself is reassigned.
     */
    public static String H5_BASE_URL = ServerConfig.baseUrl;

    public static String getFullPath(String path) {
        if (path == null) {
            return H5_BASE_URL;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // For example, "news/1" and "/news/1" both give H5_BASE_URL + "/news/1".
        return H5_BASE_URL + (path.startsWith("/") ? path : "/" + path);
    }
}
