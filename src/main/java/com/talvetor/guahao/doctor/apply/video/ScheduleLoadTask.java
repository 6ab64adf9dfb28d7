/*
 * Loads the latest video schedule list for a doctor and shows it on the home activity. It stores
 * the result, updates the fragment's online status, and uses the first schedule to set the price
 * labels, the button text and the activity's status value. For logged-in users it then starts a
 * silent OrderStatusLoadTask for that schedule, which can change the status and button again. An
 * empty or missing list makes the button unclickable.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity.ScheduleEntity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import org.json.JSONException;

class ScheduleLoadTask extends BaseAsyncTask {

        final DoctorVideoHomeActivity activity;
        private String doctorId;
        /**
         * Both values go to the stub unchanged; ScheduleSubmitTask reloads with 1 and 1.
         */
        private int scheduleType, scheduleFlag;

        @Override
        public Object call() throws OperationFailedException,
                JSONException {
            return loadSchedule();
        }

        @Override
        protected void onSuccess(Object result)
                throws PackageManager.NameNotFoundException {
            applySchedule((VideoScheduleEntity) result);
        }

        protected ScheduleLoadTask(DoctorVideoHomeActivity activity, Activity a, String doctorId, int scheduleType, int scheduleFlag) {
            super(a);
            this.activity = activity;
            this.doctorId = doctorId;
            this.scheduleType = scheduleType;
            this.scheduleFlag = scheduleFlag;
        }

        public VideoScheduleEntity loadSchedule()
                throws OperationFailedException, JSONException {
            return activity.mStub.getLastVideoScheduleList(doctorId, scheduleType, scheduleFlag);
        }

        protected void applySchedule(VideoScheduleEntity result)
                throws PackageManager.NameNotFoundException {
            super.onSuccess(result);

            // Stored before any checks, so the activity has the schedule even when the list is
            // empty; OrderStatusLoadTask builds its apply intent from this field.
            activity.schedule = result;
            activity.fragment.updateOnlineStatus(result.getOnlineStatus());
            // A null list and an empty list both go to the no-schedule branch.
            if ((result.getSchedules() != null) && (result.getSchedules().size() > 0)) {
                // Only the first schedule becomes the selection.
                activity.selectedSchedule = (ScheduleEntity) result.getSchedules().get(0);
                activity.fragment.updateSchedule(activity.selectedSchedule);
                activity.selectedSchedule.getPrice();
                // The price is converted to a string by appending "" and then passed to
                // centsToYuan, which produces the fee text.
                activity.realFeeTv.setText(TextFormatUtils.centsToYuan(activity.selectedSchedule.getPrice() + ""));
                // A discount flag of 1 shows the original fee with a strike-through; setFlags
                // replaces the paint's whole flag set with that one flag.
                if (activity.selectedSchedule.getDiscountFlag() == 1) {
                    activity.originalFeeTv.setVisibility(View.VISIBLE);
                    activity.originalFeeTv.getPaint().setFlags(
                            Paint.STRIKE_THRU_TEXT_FLAG);
                    activity.originalFeeTv.setText(activity.getResources().getString(R.string.phone_consult_original_fee_guahao,
                            TextFormatUtils.centsToYuan(activity.selectedSchedule.getOriginalFee() + "")));
                } else {
                    activity.originalFeeTv.setVisibility(View.GONE);
                }

                // When the schedule is consultable, status is left as it was and only the label
                // changes; otherwise the remind flag picks status 3 or 4.
                if (activity.selectedSchedule.getConsultable() == 1) {
                    activity.consultDoctorBtn.setText("咨询医生");
                } else {
                    if (activity.selectedSchedule.getRemindFlag() == 1) {
                        activity.status = 3;
                        activity.consultDoctorBtn.setText("已设置提醒");
                    } else {
                        activity.status = 4;
                        activity.consultDoctorBtn.setText("设置在线提醒");
                    }
                }
                // Only logged-in users get the silent order check, which may switch status to 5
                // afterwards.
                if (activity.mStub.isLoggedIn()) {
                    new OrderStatusLoadTask(activity, activity, doctorId, activity.selectedSchedule.getScheduleId(), false).execute();
                }
            } else {
                activity.consultDoctorBtn.setText("暂无排班");
                // The button is made unclickable only in this branch; the branch above does not
                // set it clickable again.
                activity.consultDoctorBtn.setClickable(false);
            }
        }

        @Override
        protected void onException(Exception ex) {
            super.onException(ex);
        }
    }
