/*
 * Uploads the attached files one at a time through the activity's stub, then builds a video apply
 * request from the activity's contact, schedule entity, disease text, area name and the uploaded
 * paths, and submits it. The result is passed to the activity's handleApplyResult. When the server
 * rejects the request with error code 2, the same request goes to the activity's confirm dialog,
 * which ApplySubmitDialogListener uses to resubmit. Every exception resets the static submitting
 * flag.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.FileUploadResult;
import com.talvetor.guahao.common.base.FileUploadTask;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity.Data;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity.ScheduleEntity;

import java.io.File;
import java.util.List;

import org.json.JSONException;

class ApplySubmitTask extends FileUploadTask {

        /**
         * Kept in a field so onException can pass it to the confirm dialog; it stays null if the
         * failure happens before submitApply builds it.
         */
        DoctorVideoApplyReq request;
        final DoctorApplyVideoActivity activity;

        @Override
        public Object buildResult(List list) throws OperationFailedException, JSONException {
            return submitApply(list);
        }

        @Override
        protected void onSuccess(Object result)
                throws PackageManager.NameNotFoundException {
            handleResult((DoctorVideoApplyResultEntity) result);
        }

        protected ApplySubmitTask(DoctorApplyVideoActivity activity, Activity a, List list) {
            super(a, list);
            this.activity = activity;
        }

        @Override
        public FileUploadResult uploadFile(String path) throws OperationFailedException, JSONException {
            // Each file is sent to the same server path, and only the first image in the response
            // becomes the upload result.
            CaseHistoryUploadImageEntity entity = activity.mStub.uploadImage(new File(path),"/upload/consultimageandaudio");
            return new FileUploadResult().copyFrom((Data) entity.getImages().get(0));
        }

        /**
         * Gets the upload results through buildResult and builds a new request on each call,
         * replacing the one kept in the field.
         */
        public DoctorVideoApplyResultEntity submitApply(
                List<FileUploadResult> results)
                throws OperationFailedException, JSONException {
            request = new DoctorVideoApplyReq();
            request.setPatientId(activity.contact.getId());
            request.setDoctorId(String.valueOf(activity.scheduleEntity.getDoctorId()));
            request.setDiseaseTitle(activity.diseaseTitle);
            request.setDiseaseDescription(activity.diseaseInformation);
            request.setImages(joinImageUrls(results));
            // No voice file is ever attached by this task.
            request.setVoiceFile(null);

            // schedule fields are optional; missing entries leave the request unset
            try {
               // Only the first schedule is read; for example, schedule id 123 is stored as the
               // string "123".
               long scheduleTime =  ((ScheduleEntity) activity.scheduleEntity.getSchedules().get(0)).getScheduleId();
                request.setScheduleId(String.valueOf(scheduleTime));
            } catch (Exception ex) {

            }

            // This block is separate from the one above, so a failure reading the activity id does
            // not undo the schedule id already set.
            try {
                long sourceId =  ((ScheduleEntity) activity.scheduleEntity.getSchedules().get(0)).getActivityId();
                request.setActivityId(sourceId);
            } catch (Exception ex) {

            }

            request.setAreaName(activity.areaName);
            return activity.mStub.submitVideoApply(request);
        }

        private String joinImageUrls(List<FileUploadResult> list) {
            // With no uploads the images field becomes null rather than an empty string.
            if (list.size() == 0) {
                return null;
            }
            StringBuilder s = new StringBuilder();
            for (FileUploadResult r : list) {
                s.append(r.getPath()).append(",");
            }
            // Drops the trailing comma: paths "a.jpg" and "b.jpg" build "a.jpg,b.jpg," and come
            // back as "a.jpg,b.jpg".
            return s.substring(0, s.length() - 1);
        }

        protected void handleResult(DoctorVideoApplyResultEntity result)
                throws PackageManager.NameNotFoundException {
            super.onSuccess(result);
            activity.handleApplyResult(result.consultId, result.orderNo, result.paid, result.fee);
        }

        @Override
        protected void onException(Exception ex) {
            if (ex instanceof OperationFailedException) {
                // Error code 2 opens the confirm dialog with the server's message and the request
                // as last built; every other failure, including non-server exceptions, goes to the
                // base handling.
                if (((OperationFailedException) ex).getErrorCode() == 2) {
                    activity.showConfirmDialog(ex.getMessage(), request);
                } else {
                    super.onException(ex);
                }
            } else {
                super.onException(ex);
            }
            // Runs after every branch, so the flag is cleared whether or not the confirm dialog
            // was shown.
            DoctorApplyVideoActivity.submitting = false;
        }
    }
