/*
 * Writes the stack trace of any uncaught exception to a timestamped log file, then passes the
 * exception on to the handler that was installed before. register must be called for any of this
 * to happen: it saves the previous default handler and installs this one for all threads.
 */
package com.talvetor.guahao.common.logging;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc 捕获未处理的异常并写入日志文件
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;


    public CrashHandler(Context context) {
        this.context = context;
    }

    public void register() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(thread, ex);
        Log.e("tag", "exception >>>>>>>" + ex.getLocalizedMessage());
        // Forwarding lets the usual crash handling run after the log has been written.
        if (defaultHandler != null)
            defaultHandler.uncaughtException(thread, ex);
    }

    /**
     * 保存生成日志到SD中
     *
     * @param thread 发生异常的线程
     * @param ex 未捕获的异常
     */
    public void saveCrashLog(Thread thread, Throwable ex) {
        String path = buildLogPath();
        if (path == null)
            return;
        try {
            // Missing folders are created. The file is overwritten rather than appended to,
            // because PrintWriter truncates it.
            File fp = new File(path);
            File folder = fp.getParentFile();
            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (!fp.exists())
                fp.createNewFile();
            PrintWriter p = new PrintWriter(fp);
            ex.printStackTrace(p);
            p.flush();
            p.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String buildLogPath() {
        String state = Environment.getExternalStorageState();
        String root = "";
        // Without mounted external storage, root stays empty, so the path is just
        // /Exceptions/<package>/<yyyyMMdd_HHmmss>.log.
        if (Environment.MEDIA_MOUNTED.equals(state))
            root = Environment.getExternalStorageDirectory().getPath();
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String name = String.format("/Exceptions/%s/%s.log",
                context.getPackageName(), timestamp);
        return root + name;
    }
}
