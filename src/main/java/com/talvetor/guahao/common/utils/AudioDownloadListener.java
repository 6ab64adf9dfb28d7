package com.talvetor.guahao.common.utils;

import java.io.File;

/**
 * 语音文件下载完成回调（在后台线程中调用，失败时 file 为 null）
 */
public interface AudioDownloadListener {
    void onDownloaded(String url, File file);
}
