/*
 * Registers an online reminder for one of a doctor's schedules on the server. It then reloads the
 * schedule so the buttons on the apply screen show the new state.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import org.json.JSONException;

class SubmitRemindTask extends BaseAsyncTask {

  private String doctorId;
  private long scheduleId;
  final DoctorVideoApplyActivity activity;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return submitRemind();
  }

  @Override
  protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
    onRemindSubmitted((Integer) result);
  }

  protected SubmitRemindTask(final DoctorVideoApplyActivity applyActivity,
      String doctorId, long scheduleId) {
    super(applyActivity);
    this.activity = applyActivity;
    this.doctorId = doctorId;
    this.scheduleId = scheduleId;
  }

  public Integer submitRemind() throws OperationFailedException, JSONException {
    activity.mStub.setDoctorOnlineRemind(doctorId, scheduleId);
    // Nothing from the server call is returned; null reaches onRemindSubmitted, and the Integer
    // cast of null does not throw.
    return null;
  }

  protected void onRemindSubmitted(Integer result)
      throws PackageManager.NameNotFoundException {
    super.onSuccess(result);
    // Reloads with day offset 1 and page 1; a timeSlot of 1 in the fresh data puts both buttons in
    // the reminder-set state, orderStatus 3.
    new LoadScheduleTask(activity, activity, doctorId, 1, 1).execute();
  }

}
