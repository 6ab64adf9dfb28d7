/*
 * Loads the video consultation schedules of one doctor and shows them as day groups on the
 * schedule screen. call fetches the list through the activity's server stub. onSuccess then wraps
 * the list in a ScheduleWeekAdapter and sets it on the activity's schedule list.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

class ScheduleListTask extends BaseAsyncTask {

  private String doctorId;
  final VideoConsultScheduleActivity activity;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return requestSchedules();
  }

  @Override
  protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
    showSchedules((List<VideoConsultScheduleListEntity>) t);
  }

  protected ScheduleListTask(VideoConsultScheduleActivity activity, Activity context, String doctorId) {
    super(context);
    this.activity = activity;
    this.doctorId = doctorId;
  }

  public List<VideoConsultScheduleListEntity> requestSchedules() throws OperationFailedException,
      JSONException {
    // The doctor id is the string given at construction, passed straight to the stub.
    return activity.mStub.listVideoSchedules(doctorId);
  }

  protected void showSchedules(List<VideoConsultScheduleListEntity> schedules)
      throws PackageManager.NameNotFoundException {
    super.onSuccess(schedules);
    // A null or empty result sets no adapter, so the list keeps whatever it showed before instead
    // of being cleared.
    if (schedules != null && schedules.size() > 0) {
      ScheduleWeekAdapter adapter = new ScheduleWeekAdapter(activity, activity, schedules);
      activity.scheduleList.setAdapter(adapter);
    }
  }
}
