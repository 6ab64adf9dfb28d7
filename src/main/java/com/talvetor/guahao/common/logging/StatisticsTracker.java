/*
 * Logs debug and error messages to logcat and appends them to an hourly text file on external
 * storage, prefixing each message with the caller's class, method and line. All output is gated by
 * the enabled flag, which starts false. A single static writer is opened lazily, kept across
 * calls, and dropped by close after a write failure.
 */
package com.talvetor.guahao.common.logging;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc 日志工具类
 */
public class StatisticsTracker {
    private static BufferedWriter writer = null;

    /**
     * 关闭记录器
     */
    public static void close() {
        // Setting writer to null lets the next write reopen a file, which may then be a new hour's
        // file.
        if (writer != null) {
            try {
                writer.flush();
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            writer = null;
        }
    }

    private static File logDir;
    private static boolean enabled = false;

    static {
        // Runs when the class loads and creates the log folder on external storage if it is
        // missing.
        logDir = defaultLogDir();
    }

    /**
     * 将日志写入SD卡上的文件
     *
     * @param tagName 日志标签
     * @param msg 日志内容
     */
    private static void writeToFile(String tagName, String msg) {
        if (enabled) {
            // The file name is chosen only when the writer is opened, so messages keep going to
            // that hour's file until close is called.
            if (writer == null && isSdCardMounted()) {
                File file;
                try {
                    // 按时间划分文件
                    file = new File(ensureDirectory(logDir.getAbsolutePath()).getPath() + File.separator + "log"
                            + "_" + new SimpleDateFormat("yyyyMMdd_HH").format(new Date())
                            + ".txt");
                    writer = new BufferedWriter(new FileWriter(file, true));
                } catch (IOException e) {

                    e.printStackTrace();

                    writer = null;
                    return;
                }
            }
            // Timestamps use the 12-hour hh field plus milliseconds, for example 03:04:05:006.
            SimpleDateFormat f = new SimpleDateFormat("hh:mm:ss:SSS");
            StringBuilder sb = new StringBuilder();
            sb.append(f.format(new Date())).append(": ");
            sb.append(tagName).append(": ").append(msg).append("\n");
            try {
                writer.append(sb);
                writer.flush();
            } catch (Exception e) {
                e.printStackTrace();
                close();
            }
        }

    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, buildMessage(msg));
            writeToFile(tag, buildMessage(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, buildMessage(msg));
            writeToFile(tag, buildMessage(msg));
        }
    }

    private static String buildMessage(String msg) {
        StackTraceElement[] elements = new Throwable().fillInStackTrace().getStackTrace();
        StackTraceElement loc = elements[2];
        String className = loc.getClassName();
        return className.substring(className.lastIndexOf(".") + 1)
                + "." + loc.getMethodName() + "("
                + loc.getLineNumber() + "):" + msg;
    }

    /**
     * 确认文件目录
     *
     * @param folder 目录路径
     * @return 目录文件
     */
    public static File ensureDirectory(String folder) {
        File root = null;
        // Returns null when external storage is not mounted or when creating the folder throws.
        if (isSdCardMounted()) {
            try {
                root = new File(folder);
                if (!root.exists()) {
                    root.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
                root = null;
            }
        }
        return root;
    }

    /**
     * 判断SD CARD是否已经挂载
     *
     * @return true/false
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File defaultLogDir() {
        File res = new File(Environment.getExternalStorageDirectory(), "./guahao/log");
        if (!res.exists())
            res.mkdirs();
        return res;
    }
}
