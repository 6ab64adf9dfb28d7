/*
 * Uploads each image file of a phone consult, then submits the consult details with the joined
 * image paths through the injected server stub, returning the Long from the server. uploadFile
 * handles a single path. buildResult turns the collected upload results into the submission.
 * Success and failure go to an optional UploadCallback after the base class handling.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.FileUploadTask;
import com.talvetor.guahao.common.base.FileUploadResult;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.io.File;
import java.util.List;

import org.json.JSONException;

public class PhoneConsultUploadTask extends FileUploadTask {

    @Inject private ServerStub mStub;
    private long doctorId;

    private int consultType;
    private String condition;
    private String remark;

    private UploadCallback callback;

    @Override
    public Object buildResult(List t) throws OperationFailedException, JSONException {
        return submitConsult(t);
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        // The Long is the value returned by fillPhoneInfo in submitConsult.
        deliverSubmitResult((Long) t);
    }

    public PhoneConsultUploadTask(Activity context, long doctorId, int consultType, String condition,
                                  String remark, List<String> imagePaths, UploadCallback callback) {
        super(context, imagePaths);
        this.doctorId = doctorId;
        this.consultType = consultType;
        this.condition = condition;
        this.remark = remark;
        this.callback = callback;
    }

    protected void deliverSubmitResult(Long result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        if (callback != null) {
            callback.onUploadSuccess(result);
        }
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public FileUploadResult uploadFile(String path) throws OperationFailedException, JSONException {
        CaseHistoryUploadImageEntity entity = mStub.uploadImage(new File(path), "/upload/consultimageandaudio");
        // Only the first image in the server reply is used, since each call uploads a single file.
        return new FileUploadResult().copyFrom(entity.getImages().get(0));
    }

    public Long submitConsult(List<FileUploadResult> imgUrls) throws OperationFailedException, JSONException {
        return mStub.fillPhoneInfo(doctorId, consultType, condition, remark, joinImageUrls(imgUrls));
    }

    private String joinImageUrls(List<FileUploadResult> imgUrls) {
        String urls;
        // With no images the urls argument is null, not an empty string.
        if (imgUrls.size() == 0) {
            urls = null;
        } else {
            StringBuilder rv = new StringBuilder();
            for (FileUploadResult result : imgUrls) {
                rv.append(result.getPath()).append(",");
            }
            // Drops the trailing comma; for example, paths a and b give "a,b".
            urls = rv.substring(0, rv.length() - 1);
        }
        return urls;
    }

}
