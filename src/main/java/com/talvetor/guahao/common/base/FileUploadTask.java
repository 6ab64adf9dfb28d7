/*
 * Background task that uploads local files one by one and turns the server results into a value of
 * type E. call runs uploadFiles, which posts one progress message per file to
 * UploadProgressHandler and skips files whose content MD5 matches an earlier upload in this
 * process. The loop stops with an IOException once cancel has been called. Otherwise a completion
 * message is posted and the results, in input order, go to buildResult. Subclasses supply the
 * single-file upload and the result mapping.
 */
package com.talvetor.guahao.common.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public abstract class FileUploadTask<E> extends BaseAsyncTask<E> {

    private List<String> filePaths = new ArrayList<String>();
    /**
     * Static, so every task in the process shares it; it is keyed by content hash rather than
     * path, so a renamed copy of an uploaded file reuses the stored result.
     */
    private static Map<String, FileUploadResult> uploadCache = new ConcurrentHashMap<String, FileUploadResult>();
    private final Handler handler = new UploadProgressHandler<E>(this);
    /**
     * Volatile because cancel can run on another thread while call is looping.
     */
    private volatile boolean cancelled = false;

    /**
     * The paths are copied into the task's own list; a null list leaves it empty, so buildResult
     * receives an empty list.
     */
    protected FileUploadTask(Activity activity, List<String> filePaths) {
        super(activity);
        if(filePaths != null) {
            this.filePaths.addAll(filePaths);
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    public E call() throws OperationFailedException, IOException, JSONException {

        final List<FileUploadResult> fileData = uploadFiles();

        handler.sendEmptyMessage(2);
        return buildResult(fileData);
    }


    private List<FileUploadResult> uploadFiles() throws OperationFailedException, IOException, JSONException {
        List<FileUploadResult> serverFileList = new ArrayList<FileUploadResult>();
        int i = 0;
        for (String fileName : filePaths) {
            // arg1 is the 1-based position and arg2 the total, so the third of five files sends 3
            // and 5.
            Message msg = handler.obtainMessage(1, ++i, filePaths.size());
            handler.sendMessage(msg);
            // upload
            String fileKey = computeFileKey(fileName);
            FileUploadResult result = uploadCache.get(fileKey);
            if(result == null) {
                result = uploadFile(fileName);
                uploadCache.put(fileKey, result);
            }
            serverFileList.add(result);

            // Checked only after a file is done, so the current upload and its cache entry finish
            // before the task stops.
            if(cancelled) {
                throw new IOException("user cancelled.");
            }
        }

        return serverFileList;
    }

    private String computeFileKey(String fileName) {
        String key = computeMd5(new File(fileName));
        return key;
    }

    public static String computeMd5(File file) {
        String md5 = null;
        FileInputStream fileInput = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            fileInput = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = fileInput.read(buffer)) != -1) {
                    messageDigest.update(buffer, 0, bytesRead);
                }
                byte[] digest = messageDigest.digest();
                // Signum 1 keeps the value positive; the hex text is not zero-padded, so a digest
                // whose first byte is 0x0f gives 31 characters instead of 32.
                BigInteger bigInt = new BigInteger(1, digest);
                md5 = bigInt.toString(16);

        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, is printed and null is returned.
            e.printStackTrace();
        } finally {
            try {
                if (fileInput != null) {
                    fileInput.close();
                }
            } catch (IOException e) {
            }
        }

        return md5;
    }

    public abstract FileUploadResult uploadFile(String fileName) throws OperationFailedException, JSONException;
    public abstract E buildResult(List<FileUploadResult> uploadResults) throws OperationFailedException, JSONException;
}
