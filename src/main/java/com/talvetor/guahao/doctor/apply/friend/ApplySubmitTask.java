/*
 * Uploads the images picked on the check-in screen, then sends the doctor application carrying
 * their server paths and opens the success screen. uploadFile sends one local file and turns the
 * reply into a FileUploadResult. buildResult receives the list of those results and hands it to
 * submitApply, which writes the joined paths into the request before calling the server. onSuccess
 * then navigates and finishes the activity.
 */
package com.talvetor.guahao.doctor.apply.friend;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.FileUploadResult;
import com.talvetor.guahao.common.base.FileUploadTask;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.io.File;
import java.util.List;

import org.json.JSONException;

class ApplySubmitTask extends FileUploadTask {
    final PatientCheckInActivity activity;
    private final List<String> images;
    private DoctorFavriteReq request;

    @Override
    public Object buildResult(List list) throws OperationFailedException, JSONException {
        return submitApply((List) list);
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
        this.onApplySuccess((String) obj);
    }

    protected ApplySubmitTask(PatientCheckInActivity activity2, Activity activity1, List imgs, DoctorFavriteReq request2) {
        super(activity1, imgs);
        this.activity = activity2;
        this.images = imgs;
        this.request = request2;
    }

    @Override
    public FileUploadResult uploadFile(String path) throws OperationFailedException, JSONException {
        CaseHistoryUploadImageEntity result = this.activity.mStub.uploadImage(new File(path), "/upload/consultimageandaudio");
        // Only the first entry of the reply's image list becomes this file's result.
        FileUploadResult uploadResult = new FileUploadResult().copyFrom((CaseHistoryUploadImageEntity.Data) result.getImages().get(0));
        return uploadResult;
    }

    public String submitApply(List<FileUploadResult> resultList) throws OperationFailedException, JSONException {
        // The request built by the activity is changed in place, so its other fields are sent
        // unchanged alongside the paths.
        this.request.setImagePath(joinImageUrls(resultList));
        this.activity.mStub.applyDoctorFavorite(this.request);
        // Always null; the value only flows through onSuccess to onApplySuccess.
        return null;
    }

    
    private String joinImageUrls(List<FileUploadResult> resultList) {
        String imgUrls;
        // With no uploaded images the path stays null rather than an empty string.
        if (resultList.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (FileUploadResult uploadResult : resultList) {
            sb.append(uploadResult.getPath()).append(",");
        }
        // Cuts the trailing comma, so paths a and b give "a,b".
        imgUrls = sb.substring(0, sb.length() - 1);
        return imgUrls;
    }

    
    protected void onApplySuccess(String result) throws PackageManager.NameNotFoundException {
        // The base success handling runs before the screen is left.
        super.onSuccess(result);
        this.activity.startActivity(ApplySuccessActivity.createIntent(this.activity, this.activity.doctorInfo.getDoctorId()));
        this.activity.finish();
    }
}
