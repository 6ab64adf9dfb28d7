/*
 * Maps a voice-message URL to a file in the app's audio cache, downloads it on a background thread
 * when it is missing, and shows its length in seconds. loadDuration ties these together: it tags
 * the TextView, downloads if needed, reads the length off the main thread, then posts the text
 * back. Downloads go to a .tmp file first and are renamed only after the whole body has been
 * written.
 */
package com.talvetor.guahao.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.talvetor.guahao.common.audio.StatisticsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 语音消息文件：服务器地址对应的本地缓存文件，后台下载，读取时长
 */
public class AudioFileHelper {

    private final Context context;
    /**
     * Bound to the main looper so that view updates from download threads run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AudioFileHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @param url 语音地址（或本地路径）
     * @return 本地文件（可能尚未下载）
     */
    public File getFile(String url) {
        // A null URL maps to a fixed "none" file, so callers always get a File object.
        if (url == null) {
            return new File(getAudioDir(), "none");
        }
        File local = new File(url);
        // An absolute path to an existing file is treated as a local recording and used in place.
        if (local.isAbsolute() && local.exists()) {
            return local;
        }
        // The name is the URL's MD5 plus ".amr", so the same URL always maps to the same cache
        // file.
        return new File(getAudioDir(), md5(url) + ".amr");
    }

    /**
     * 后台下载语音文件（已存在时直接回调）
     */
    public void download(final String url, final AudioDownloadListener listener) {
        // A new thread is started for each call. The listener runs on that thread, not the main
        // one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = downloadNow(url);
                if (listener != null) {
                    listener.onDownloaded(url, file);
                }
            }
        }, "audio-download").start();
    }

    /**
     * 显示语音时长（秒），文件不存在时先下载
     */
    public void loadDuration(final TextView textView, final String url, final VolumeChangeListener listener) {
        // The URL is the tag, so a recycled TextView that has since been bound to another URL
        // ignores this result.
        final Object tag = url;
        textView.setTag(tag);
        download(url, new AudioDownloadListener() {
            @Override
            public void onDownloaded(String u, File file) {
                // A failed download reports 0 seconds instead of skipping the update.
                final int seconds = file == null ? 0
                        : StatisticsManager.getInstance(context).getDurationSeconds(file.getAbsolutePath());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only writes if the view still shows this URL. The listener is called
                        // either way.
                        if (tag.equals(textView.getTag())) {
                            textView.setText(seconds + "''");
                        }
                        if (listener != null) {
                            listener.onVolumeReset();
                        }
                    }
                });
            }
        });
    }

    private File downloadNow(String url) {
        File file = getFile(url);
        // An empty file counts as missing and is downloaded again.
        if (file.exists() && file.length() > 0) {
            return file;
        }
        // A null URL with no cached file gives a null result.
        if (url == null) {
            return null;
        }
        String fullUrl = ImageUrlUtils.getImageUrl(url);
        // Writing to a .tmp file first means the real name appears only after a full copy.
        File tmp = new File(file.getPath() + ".tmp");
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(fullUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            out = null;
            // If the rename fails, null is returned and the .tmp file stays on disk.
            return tmp.renameTo(file) ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partial download so the next attempt starts fresh.
            tmp.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private File getAudioDir() {
        // Created on demand under the app cache directory.
        File dir = new File(context.getCacheDir(), "audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Signum 1 keeps the value non-negative. Leading zero digits are dropped, so a digest
            // starting with 0x0a yields a name starting with "a".
            return new BigInteger(1, digest.digest(text.getBytes("UTF-8"))).toString(16);
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the string's hashCode becomes the name.
            return String.valueOf(text.hashCode());
        }
    }
}
